/*
 * Example of a calling program: asks how to resolve the conflict between two files and prints the
 * answer. Usage: OverwriteDlgExample [existing-file new-file]; without arguments it writes two
 * temporary files.
 */
package com.zalrelix.common.dialog.example;

import com.zalrelix.common.dialog.overwrite.INameVerifier;
import com.zalrelix.common.dialog.overwrite.OverwriteDlg;
import com.zalrelix.common.dialog.overwrite.OverwriteItemFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import qnext.services.api.SkinAPI;

public final class OverwriteDlgExample {

	private OverwriteDlgExample() {
	}

	public static void main(String[] args) throws IOException, IllegalAccessException {
		File oOld;
		File oNew;
		// Exactly two arguments are taken as the existing file and the new file; any other count,
		// including one or three, falls back to the temporary files.
		if(2 == args.length) {
			oOld = new File(args[0]);
			oNew = new File(args[1]);
		} else {
			oOld = File.createTempFile("report", ".txt");
			oNew = File.createTempFile("report", ".txt");
			oOld.deleteOnExit();
			oNew.deleteOnExit();
			Files.write(oOld.toPath(), new byte[5]);
			Files.write(oNew.toPath(), new byte[3000]);
		}

		SkinAPI oSkin = new SkinAPI();
		// A null parent leaves the dialog without an owner window; passing a new name turns on the
		// rename controls, prefilled with "copy of " plus the existing file's name.
		OverwriteDlg oDialog = new OverwriteDlg(oSkin, null, new OverwriteItemFile(oSkin, oOld),
				new OverwriteItemFile(oSkin, oNew), "copy of " + oOld.getName(), new INameVerifier() {
					public String canRename(StringBuffer newName, String oldName) {
						// Trimming makes a name of only spaces count as empty, so it is refused
						// with the message; any other name is accepted unchanged.
						return(0 == newName.toString().trim().length() ? "Please enter a name." : null);
					}
				});
		// This call blocks until the dialog is hidden and then returns its answer code.
		int nAnswer = oDialog.show();

		// The answer code is turned back into a name by printing every public static field whose
		// name starts with "ANSWER_" and whose value equals the code.
		for(Field oField : OverwriteDlg.class.getFields()) {
			if(Modifier.isStatic(oField.getModifiers()) && oField.getName().startsWith("ANSWER_")
					&& oField.getInt(null) == nAnswer) {
				System.out.println(oField.getName());
			}
		}
		System.out.println("new name: " + oDialog.getNewName());
		// The explicit exit ends the program even while AWT threads started by the dialog are
		// still running.
		System.exit(0);
	}
}
