/*
 * Stand-in for the skin engine's Skin (com.zalrelix.skin is outside code): applies the state
 * actions that a skin XML file declares.
 */
package com.zalrelix.skin;

import javax.swing.JComponent;

/**
 * The skin of the host program.
 */
public class Skin {

	/**
	 * Applies a state action declared in the dialog's XML file.
	 * @param dialog The dialog.
	 * @param action "frameId.name=value", e.g. "IDF_OVERWRITE_DIALOG_PANEL.NoRename=true".
	 * @throws SkinException Thrown if the dialog's file declares no such state.
	 */
	public void performStateAction(SkinDialog dialog, String action) throws SkinException {
		String[] asIds = dialog.getStateTargets(action);
		if(null == asIds) {
			throw new SkinException("Unknown state action: " + action);
		}
		for(int i = 0; i < asIds.length; i++) {
			JComponent oComponent = dialog.getSkinContentPane().get(asIds[i]);
			if(null != oComponent) {
				oComponent.setVisible(false);
			}
		}
		dialog.getSkinContentPane().resizeComponents();
	}
}
