/*
 * A dialog that ends with an answer code.
 */
package com.zalrelix.common.dialog.overwrite;

/**
 * Dialog that reports how it ended.
 */
public interface IAnsweringDialog {

	/**
	 * @return Answer code of the dialog.
	 */
	int getAnswerCode();
}
