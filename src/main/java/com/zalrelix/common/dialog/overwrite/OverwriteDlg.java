/*
 * Shows a skinned modal dialog that asks how to resolve a file name conflict and stores the choice
 * as one of the ANSWER_ codes. Each showing resets the answer to Cancel and starts a one-second
 * Swing timer. The timer counts down delaySeconds and then closes with Update or Skip, depending
 * on resumable. Focusing the rename field or pressing Rename stops the countdown. initGUI binds
 * the skin components by id, fills them from the old and new IOverwriteItem, and replays the
 * button texts, mnemonics and default button that the setters cached while no skin dialog existed.
 * Button clicks arrive in parseAction, and every close goes through closeWithAnswer, so
 * getAnswerCode reports how the dialog ended.
 */
package com.zalrelix.common.dialog.overwrite;

import com.zalrelix.common.dialog.base.AbstractShowable;
import com.zalrelix.common.dialog.base.BasicSkinDialog;
import com.zalrelix.common.dialog.base.IHideListener;
import com.zalrelix.common.dialog.resource.CommonResourceLoader;
import com.zalrelix.common.dialog.util.StringUtils;
import com.zalrelix.skin.InstanceButton;
import com.zalrelix.skin.InstanceImage;
import com.zalrelix.skin.InstanceLabel;
import com.zalrelix.skin.InstancePanel;
import com.zalrelix.skin.InstanceQuery;
import com.zalrelix.skin.InstanceTextField;
import com.zalrelix.skin.SkinDialog;
import com.zalrelix.skin.SkinException;
import com.zalrelix.utility.GIFIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.Timer;

import qnext.services.api.SkinAPI;

/**
 * Dialog to handle several types of conflicts when files are copied.
 *
 */
public class OverwriteDlg extends BasicSkinDialog implements IAnsweringDialog {

	/** Return constant: "Update" was pressed. */
	public static final int ANSWER_UPDATE = 0;
	/** Return constant: "Skip" was pressed. */
	public static final int ANSWER_SKIP = 1;
	/** Return constant: "Rename" was pressed. */
	public static final int ANSWER_RENAME = 2;
	/** Return constant: "Update all" was pressed. */
	public static final int ANSWER_UPDATE_ALL = 3;
	/** Return constant: "Skip all" was pressed. */
	public static final int ANSWER_SKIP_ALL = 4;
	/** Return constant: "Rename all" was pressed. */
	public static final int ANSWER_RENAME_ALL = 5;
	/** Return constant: "Cancel" was pressed. */
	public static final int ANSWER_CANCEL = 6;

	/**
	 * Button indices address the buttons array and the cached text and mnemonic arrays. They
	 * differ from the answer codes: BTN_RENAME is 4 while ANSWER_RENAME is 2, so never pass one
	 * where the other is expected.
	 */
	public static final int BTN_UPDATE = 0;
	public static final int BTN_SKIP = 1;
	public static final int BTN_UPDATE_ALL = 2;
	public static final int BTN_SKIP_ALL = 3;
	public static final int BTN_RENAME = 4;
	public static final int BTN_CANCEL = 5;
	public static final int BTN_RENAME_ALL = 6;
	/**
	 * Length of buttons, buttonTexts and buttonMnemonics, so every BTN_ index from 0 to 6 must
	 * stay below it.
	 */
	private static final int buttonCount = 7;

	/** XML file containing the definition of the dialog. */
	private static final String xmlFile = "overwrite_dlg.xml";
	/** Id used to query the dialog. */
	private static final String frameId = "IDF_OVERWRITE_DIALOG_PANEL";
	/** Key of the panel containing the rename controls. */
	private static final String renamePanelKey = "Panel.Rename";
	/** Key to query for the label containing the "exists" text. */
	private static final String existsLabelKey = "Label.Exists";
	/** Key of the item_old label. */
	private static final String itemOldLabelKey = "Label.ItemOld";
	/** Key of the label describing the process. */
	private static final String replaceLabelKey = "Label.Replace";
	/** Key of the label giving information about rename status. */
	private static final String renameLabelKey = "Label.Rename";
	/** Key of the "Update" button. */
	private static final String updateButtonKey = "Button.Update";
	/** Key of the "Skip" button. */
	private static final String skipButtonKey = "Button.Skip";
	/** Key of the "Rename" button. */
	private static final String renameButtonKey = "Button.Rename";
	/** Key of "Rename all" button. */
	private static final String renameAllButtonKey = "Button.RenameAll";
	/** Key of the "Update all" button. */
	private static final String updateAllButtonKey = "Button.UpdateAll";
	/** Key of the "Skip all" button. */
	private static final String skipAllButtonKey = "Button.SkipAll";
	/** Key of the "Cancel" button. */
	private static final String cancelButtonKey = "Button.Cancel";
	/** Key of the item_old attributes. */
	private static final String itemOldAttrsKey = "Label.ItemOldAttributes";
	/** Key of the item_new attributes. */
	private static final String itemNewAttrsKey = "Label.ItemNewAttributes";
	// item_old item name
	private static final String existsItemNameKey = "Label.Exists.Itemname";
	/** Key of the delay label. */
	private static final String delayLabelKey = "Label.Delay";
	/** Key of the status label, e.g. to display rename errors. */
	private static final String statusLabelKey = "Label.Status";
	/** Key of the item_old icon. */
	private static final String oldItemIconKey = "Icon.OldItem";
	/** Key of the item_new icon. */
	private static final String newItemIconKey = "Icon.New.Item";
	/** Key of the rename text edit control. */
	private static final String renameEditKey = "TextEdit.Rename";
	/** Error message shown if a component is missing. */
	private static final String missingComponentMessage = "Overwrite Dialog: Component missing";
	/** Answer code returned by the dialog. Initialized with cancel for the case that the dialog is destroyed. */
	private int answerCode = ANSWER_CANCEL;
	/** "Exists" label field. */
	private InstanceLabel existsLabel;
	/** Item_old label. */
	private InstanceLabel itemOldLabel;
	/** "Replace" label. */
	private InstanceLabel replaceLabel;
	/** "Rename" label. */
	private InstanceLabel renameLabel;
	/** Item name label. */
	private InstanceLabel itemNameLabel;
	/** Item_old attributes label. */
	private InstanceLabel itemOldAttrsLabel;
	/** Item_new attributes label. */
	private InstanceLabel itemNewAttrsLabel;
	/** Item_new icon field. */
	private InstanceImage newItemIcon;
	/** Item old icon field. */
	private InstanceImage oldItemIcon;
	/** Button objects. */
	private InstanceButton buttons[] = new InstanceButton[buttonCount];
	/** Rename edit control. */
	private InstanceTextField renameField;
	/** Delay label. */
	private InstanceLabel delayLabel;
	/** Status label. */
	private InstanceLabel statusLabel;
	/** Panel containing the rename controls. */
	private InstancePanel renamePanel;
	/** Item describing the old file. */
	private final IOverwriteItem oldItem;
	/** Item describing the new file. */
	private final IOverwriteItem newItem;
	/** Time to wait before the update/skip action is executed [seconds]. */
	private long delaySeconds = 30;
	/** Remaining time in seconds. */
	private long remainingSeconds;
	/** Timer for the delay countdown. */
	private Timer countdownTimer;
	/** Reference to an instance that verifies the rename. */
	private INameVerifier nameVerifier = null;
	/** New name as entered by the user. */
	private String newName;
	/** Temporarily stores the button texts in case of setting button texts before initialization. */
	private String[] buttonTexts;
	/** Temporarily stores the button mnemonics in case of setting button mnemonics before initialization. */
	private String[] buttonMnemonics;
	/** Temporarily stores the default button in case of Setting a default button before initialization. */
	private Integer defaultButton;
	/** If true, the countdown ends with "Update", otherwise with "Skip". */
	private boolean resumable = true;

	/**
	 * Constructor.
	 * @param skin Skin interface.
	 * @param parentFrame Parent frame.
	 * @param oldItem Item describing the old file.
	 * @param newItem Item describing the new file.
	 * @throws HeadlessException Thrown in case of a headless environment.
	 */
	public OverwriteDlg(SkinAPI skin, JFrame parentFrame, IOverwriteItem oldItem, IOverwriteItem newItem)
											throws HeadlessException {
		// The cast selects the Component overload instead of calling this constructor again.
		this(skin, (Component) parentFrame, oldItem, newItem);
	}

	/**
	 * Constructor.
	 * @param skin Skin interface.
	 * @param parent Parent component.
	 * @param oldItem Item describing the old file.
	 * @param newItem Item describing the new file.
	 */
	public OverwriteDlg(SkinAPI skin, Component parent, IOverwriteItem oldItem, IOverwriteItem newItem) {
		// A null name hides the rename controls in populateDialog, and a null verifier makes
		// tryRename accept any name.
		this(skin, parent, oldItem, newItem, null, null);
	}


	/**
	 * Constructor.
	 * @param skin Skin interface.
	 * @param parentFrame Parent frame.
	 * @param oldItem Item describing the old file.
	 * @param newItem Item describing the new file.
	 * @param newName If null, the rename controls are hidden, if not null, the textfield
	 * is filled with this name.
	 * @param verifier Reference to an instance that performs a basic verification of
	 * the new name. If this parameter is null, any name is accepted.
	 * @throws HeadlessException Thrown in case of a headless environment.
	 */
	public OverwriteDlg(SkinAPI skin, JFrame parentFrame, IOverwriteItem oldItem, IOverwriteItem newItem,
											String newName, INameVerifier verifier)
											throws HeadlessException {
		// Same cast as above, routing to the Component overload.
		this(skin, (Component) parentFrame, oldItem, newItem, newName, verifier);
	}

	/**
	 * Constructor.
	 * @param skin Skin interface.
	 * @param parent Parent component.
	 * @param oldItem Item describing the old file.
	 * @param newItem Item describing the new file.
	 * @param newName If null, the rename controls are hidden, if not null, the textfield
	 * is filled with this name.
	 * @param verifier Reference to an instance that performs a basic verification of
	 * the new name. If this parameter is null, any name is accepted.
	 */
	public OverwriteDlg(SkinAPI skin, Component parent, IOverwriteItem oldItem, IOverwriteItem newItem,
						String newName, INameVerifier verifier) {
		// The arguments are only stored here. The component fields stay null until populateDialog
		// binds them during initGUI.
		super(skin, parent);
		this.oldItem = oldItem;
		this.newItem = newItem;
		this.newName = newName;
		nameVerifier = verifier;
	}

	/**
	 * Sets up the dialog.
	 * @throws SkinException Thrown if a component is missing.
	 */
	private void populateDialog() throws SkinException {
		SkinDialog oDialog = getSkinDialog();
		// Without a skin dialog there is nothing to bind. initGUI only prints this exception and
		// still replays the cached settings.
		if(null == oDialog) {
			throw new SkinException(missingComponentMessage);
		} else {

			// Must run first, because every statement below uses fields that bindComponents fills.
			bindComponents();

			// labels/attributes
			// Only the old item's name is shown in the conflict text.
			itemNameLabel.setText(oldItem.getName());

			// Attribute strings may span two lines, size then date, as the IOverwriteItem
			// implementations here build them.
			itemOldAttrsLabel.setText(oldItem.getAttributes());
			itemNewAttrsLabel.setText(newItem.getAttributes());

			// icons
			Icon oOldItemIcon = oldItem.getIcon();
			boolean bError = false;
			// A null icon also fails both instanceof tests. So null, and any icon type other than
			// ImageIcon or GIFIcon, is replaced by the default large file image.
			if(false == (oOldItemIcon instanceof ImageIcon)) {
				if(false == (oOldItemIcon instanceof GIFIcon)) {
					bError = true;
				}
			}
			if(true == bError) {
				oOldItemIcon = CommonResourceLoader.getImageIcon("Image.File.Large");
			}
			oldItemIcon.setIcon(oOldItemIcon);

			// Same type check and fallback for the new item's icon.
			Icon oNewItemIcon = newItem.getIcon();
			bError = false;
			if(false == (oNewItemIcon instanceof ImageIcon)) {
				if(false == (oNewItemIcon instanceof GIFIcon)) {
					bError = true;
				}
			}
			if(true == bError) {
				oNewItemIcon = CommonResourceLoader.getImageIcon("Image.File.Large");
			}
			newItemIcon.setIcon(oNewItemIcon);

			// rename field
			if(null == newName) {
				// Sends the state action IDF_OVERWRITE_DIALOG_PANEL.NoRename=true to the skin. In
				// this branch no key or focus listener is attached to the rename field.
				getSkinAPI().getSkin().performStateAction(oDialog, frameId + ".NoRename=true");
			} else {
				// This text is only a suggestion. getNewName keeps returning the constructor's
				// name unless a rename is accepted.
				renameField.setText(newName);

				renameField.addKeyListener(new KeyListener() {
					public void keyPressed(KeyEvent e) {
						// Any key press hides an earlier rename error, so it does not linger while
						// the user edits.
						statusLabel.setVisible(false);
						if(KeyEvent.VK_ENTER == e.getKeyCode()) {
							// Enter clicks the rename button, so it takes the same path as
							// pressing Rename.
							buttons[BTN_RENAME].doClick();
						}
					}
					public void keyReleased(KeyEvent e) {}
					public void keyTyped(KeyEvent e) {}
				});

				// Focus drives the countdown, so the dialog cannot time out while the user is
				// typing a name.
				renameField.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
						// cancel countdown when focus is on rename control
						countdownTimer.stop();
						delayLabel.setVisible(false);
					}
					public void focusLost(FocusEvent e) {
						// Leaving the field shows the delay label again. restart only resets the
						// timer's initial delay; remainingSeconds keeps its value, so the
						// countdown resumes instead of starting over. The field also loses focus
						// when the dialog hides, and then the countdown stays stopped.
						statusLabel.setVisible(false);
						delayLabel.setVisible(true);
						// resume countdown
						if(true == isShown()) {
							countdownTimer.restart();
						}
					}
				});
			}

			// Update gets focus and default status first. setResumable, or a default button cached
			// and replayed in initGUI, can move this to another button.
			setFocusButton(buttons[BTN_UPDATE]);

			// refresh all components
			oDialog.getSkinContentPane().resizeComponents();
		}
	}

	/**
	 * Sets a button that gets focus by default or stores it for later
	 * initialization.
	 * @param index Index of the button that gets the focus.
	 */
	public void setDefaultButton(int index) {
		SkinDialog oDialog = getSkinDialog();
		if(oDialog == null) {
			// Before the skin dialog exists the index is only remembered. initGUI applies it after
			// populateDialog, which overrides the Update default.
			defaultButton = new Integer(index);
			return;
		}
		// No range check is done, so index must be a valid BTN_ constant.
		setFocusButton(buttons[index]);
	}

	@Override
	protected SkinDialog prepareShowable() {
		// Runs on every showing, so a dialog shown again gets a fresh answer and a fresh
		// countdown.
		SkinDialog oDialog = super.prepareShowable();

		// initialize answer code to cancel; gets overwritten when dialog is closed
		answerCode = ANSWER_CANCEL;

		// start countdown for abort
		remainingSeconds = delaySeconds;
		// Shows the full count, e.g. 30, before the first tick.
		updateDelayText();

		// Fires every 1000 ms on the event thread. Example with delaySeconds 30: the ticks leave
		// 29, 28 and so on, and the 30th tick reaches 0 and closes. With setDelayTime(0) the label
		// shows 0; the first tick drops the value to -1, which also closes because the test is 0
		// >= remainingSeconds.
		countdownTimer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				--remainingSeconds;
				if(0 >= remainingSeconds) {
					// resumable is read when the timeout occurs, so a later setResumable changes
					// which answer the timeout gives.
					if(true == resumable) {
						closeWithAnswer(ANSWER_UPDATE);
					} else {
						closeWithAnswer(ANSWER_SKIP);
					}
				} else {
					updateDelayText();
				}
			}
		});

		countdownTimer.start();

		return(oDialog);
	}

	@Override
	protected void unprepareShowable(SkinDialog dialog) {
		super.unprepareShowable(dialog);
		// Stops the ticks once the dialog is no longer shown, so the timer cannot call
		// closeWithAnswer afterwards.
		countdownTimer.stop();
	}

	/**
	 * Shows the dialog and runs the given callback when it is hidden.
	 * @param hideListener Callback run after the dialog was hidden.
	 */
	public void show(final Runnable hideListener) {
		// Wraps the Runnable in an IHideListener. hideListener is run without a null check when
		// the dialog hides.
		show(0, new IHideListener() {
			public void hidden(AbstractShowable dialog) {
				hideListener.run();
			}
		});
	}

	/**
	 * Shows the dialog in modal state.
	 * @return Answer code: ANSWER_UPDATE (overwrite), ANSWER_SKIP, ANSWER_RENAME,
	 * ANSWER_UPDATE_ALL, ANSWER_SKIP_ALL, ANSWER_RENAME_ALL or ANSWER_CANCEL.
	 */
	public int show() {
		// Reads the answer after show(0) returns. It is whatever closeWithAnswer last stored, or
		// Cancel as set in prepareShowable.
		show(0);
		return(getAnswerCode());
	}

	/**
	 * Closes the dialog with the answer code ANSWER_CANCEL.
	 */
	@Override
	public void hide() {
		// Any outside hide counts as Cancel. closeWithAnswer calls super.hide() rather than this
		// method, so its own answer is not overwritten with Cancel.
		closeWithAnswer(ANSWER_CANCEL);
	}

	/**
	 * Sets the time until update (if resumable) or skip is performed
	 * automatically.
	 * @param seconds Time in seconds.
	 */
	public void setDelayTime(long seconds) {
		// Takes effect at the next showing, because prepareShowable copies it into
		// remainingSeconds.
		delaySeconds = seconds;
	}

	/**
	 * Returns the new name as specified by the user.
	 * @return Name
	 */
	public String getNewName() {
		// Holds the constructor's suggestion until a rename is accepted. After that it holds the
		// text from the rename buffer, including any change the verifier made.
		return newName;
	}

	/**
	 * Sets the labels.
	 * @param existsLabelText Text of the "exists" label.
	 * @param oldItemLabelText Text of the "item_old" label
	 * @param replaceLabelText Text of the "replace" label.
	 * @param newItemLabelText Text of the "item_new" label.
	 * @throws SkinException Thrown if a component is missing.
	 */
	public void setLabels(String existsLabelText, String oldItemLabelText, String replaceLabelText,
												String newItemLabelText) throws SkinException {
		// Passes null as the rename text, which leaves that label unchanged.
		setLabels(existsLabelText, oldItemLabelText, replaceLabelText, null, newItemLabelText);
	}

	/**
	 * Sets the labels.
	 * @param existsLabelText Text of the "exists" label.
	 * @param oldItemLabelText Text of the "item_old" label
	 * @param replaceLabelText Text of the "replace" label.
	 * @param renameLabelText Text of the rename label.
	 * @param newItemLabelText Text of the "item_new" label.
	 * @throws SkinException Thrown if a component is missing.
	 */
	public void setLabels(String existsLabelText, String oldItemLabelText, String replaceLabelText,
												String renameLabelText, String newItemLabelText) throws SkinException {
		// A null text leaves that label as it is. The labels must already be bound, because unlike
		// the button setters nothing is cached here.
		if(null != existsLabelText) {
			existsLabel.setText(existsLabelText);
		}

		if(null != replaceLabelText) {
			replaceLabel.setText(replaceLabelText);
		}

		if(null != oldItemLabelText) {
			itemOldLabel.setText(oldItemLabelText);
		}

		if(null != renameLabelText) {
			renameLabel.setText(renameLabelText);
		}
	}

	/**
	 * Sets the button labels.
	 * @param updateText Text of the update button.
	 * @param updateAllText Text of the update all button.
	 * @param skipText Text of the skip button.
	 * @param skipAllText Text of the skip all button.
	 * @param cancelText Text of the cancel button.
	 * @throws SkinException Thrown if a component is missing.
	 */
	public void setButtons(String updateText, String updateAllText, String skipText, String skipAllText,
													String cancelText) throws SkinException {
		// Passes nulls for the rename texts, which leaves both rename buttons unchanged.
		setButtons(updateText, updateAllText, skipText, skipAllText, cancelText, null, null);
	}

	/**
	 * Sets the button labels.
	 * @param updateText Text of the update button.
	 * @param updateAllText Text of the update all button.
	 * @param skipText Text of the skip button.
	 * @param skipAllText Text of the skip all button.
	 * @param cancelText Text of the cancel button.
	 * @param renameText Text of the rename button.
	 * @param renameAllText Text of the rename all button.
	 * @throws SkinException Thrown if a component is missing.
	 */
	public void setButtons(String updateText, String updateAllText, String skipText, String skipAllText,
							String cancelText, String renameText, String renameAllText) throws SkinException {

		// Each non-null text goes through setButtonText, so calls made before initialization are
		// cached as well.
		if(null != updateText) {
			setButtonText(BTN_UPDATE, updateText);
		}

		if(null != skipText) {
			setButtonText(BTN_SKIP, skipText);
		}

		if(null != renameText) {
			setButtonText(BTN_RENAME, renameText);
		}

		if(null != updateAllText) {
			setButtonText(BTN_UPDATE_ALL, updateAllText);
		}

		if(null != skipAllText) {
			setButtonText(BTN_SKIP_ALL, skipAllText);
		}

		if(null != renameAllText) {
			setButtonText(BTN_RENAME_ALL, renameAllText);
		}

		if(null != cancelText) {
			setButtonText(BTN_CANCEL, cancelText);
		}
	}

	/**
	 * Used to initialize and set an individual button text.
	 * @param buttonID Index of the button.
	 * @param text New text
	 */
	public void setButtonText(int buttonID, String text) {
		SkinDialog oDialog = getSkinDialog();

		// Before the skin dialog exists, the text goes into buttonTexts, which is created on first
		// use, and initGUI applies it later. A second call for the same index replaces the earlier
		// text.
		if(oDialog == null) {
			if(buttonTexts == null) {
				buttonTexts = new String[buttonCount];
			}
			buttonTexts[buttonID] = text;
			return;
		}

		// buttonID must be a valid BTN_ index.
		buttons[buttonID].setText(text);
	}

	/**
	 * Used to initialize and set an individual button mnemonic.
	 * @param buttonID Index of the button.
	 * @param mnemonic String with mnemonic
	 */
	public void setButtonMnemonic(int buttonID, String mnemonic) {
		SkinDialog oDialog = getSkinDialog();

		// Mnemonics are cached the same way as texts until initGUI replays them.
		if(oDialog == null) {
			if(buttonMnemonics == null) {
				buttonMnemonics = new String[buttonCount];
			}
			buttonMnemonics[buttonID] = mnemonic;
			return;
		}

		// Only the first character of the string is used, so the string must not be empty.
		buttons[buttonID].setMnemonic(mnemonic.charAt(0));
	}

	/**
	 * Returns the button that was pressed.
	 * @return Answer code: ANSWER_UPDATE (overwrite), ANSWER_SKIP, ANSWER_RENAME,
	 * ANSWER_UPDATE_ALL,ANSWER_SKIP_ALL, ANSWER_RENAME_ALL or ANSWER_CANCEL.
	 */
	public int getAnswerCode() {
		// Stays ANSWER_CANCEL until a close stores another code, and is reset to Cancel at every
		// showing.
		return answerCode;
	}

	/**
	 * Finds a component in the skinned dialog.
	 * @param localId ID without the frame prefix.
	 * @return The component as InstanceQuery
	 * @throws ClassCastException Thrown if the component is present, but not of
	 * the specified type.
	 * @throws SkinException Thrown if the component is missing.
	 */
	private InstanceQuery findComponent(String localId, Class<?> expectedType)
	                     throws ClassCastException, SkinException {
		SkinDialog oDialog = getSkinDialog();
		// Ids are local to the frame: Label.Exists is looked up as
		// IDF_OVERWRITE_DIALOG_PANEL.Label.Exists.
		InstanceQuery oCompo = oDialog.getSkinContentPane()
										.findComponent(frameId + "." + localId, expectedType);

		// A missing component becomes an exception instead of a null result, so callers never
		// receive null.
		if(null == oCompo ) {
			throw new SkinException("Cannot find component: " + localId);
		}

		// The class must match exactly, so even a subclass of the expected type is rejected.
		if (!expectedType.equals(oCompo.getClass())) {
			throw new ClassCastException("Component id=" + localId
								+ "; Expected: " + expectedType
								+ "; found: " + oCompo.getClass());
		}

		return(oCompo);

	}

	/**
	 * Returns a reference to the label described by the ID.
	 * @param id ID of the label.
	 * @return Label as skin component.
	 * @throws ClassCastException Thrown if the label is of the wrong type.
	 * @throws SkinException Thrown if the label is not present.
	 */
	private InstanceLabel findLabel(String id) throws ClassCastException, SkinException {
		return((InstanceLabel)findComponent(id, InstanceLabel.class));
	}

	/**
	 * Returns a reference to the button described by the ID.
	 * @param id ID of the button.
	 * @return Button as skin component.
	 * @throws ClassCastException Thrown if the button is of the wrong type.
	 * @throws SkinException Thrown if the button is not present.
	 */
	private InstanceButton findButton(String id) throws ClassCastException, SkinException {
		return((InstanceButton)findComponent(id, InstanceButton.class));
	}

	/**
	 * Returns references to the components contained in the dialog.
	 * @throws SkinException Thrown in case of a generic skin exception including
	 * if a component is not present.
	 * @throws ClassCastException Thrown if a component is invalid.
	 */
	private void bindComponents() throws SkinException {
		// Each lookup throws on a missing or mistyped component. The first failure stops binding,
		// and the fields after it stay unset.
		renamePanel = (InstancePanel)findComponent(renamePanelKey, InstancePanel.class);

		// labels
		existsLabel = findLabel(existsLabelKey);
		itemOldLabel = findLabel(itemOldLabelKey);
		replaceLabel = findLabel(replaceLabelKey);
		renameLabel = findLabel(renameLabelKey);

		// additional labels
		itemOldAttrsLabel = findLabel(itemOldAttrsKey);
		itemNewAttrsLabel = findLabel(itemNewAttrsKey);
		// This is the label that populateDialog fills with the old item's name.
		itemNameLabel = findLabel(existsItemNameKey);
		delayLabel = findLabel(delayLabelKey);
		statusLabel = findLabel(statusLabelKey);

		// buttons
		buttons[BTN_UPDATE] = findButton(updateButtonKey);
		buttons[BTN_SKIP] = findButton(skipButtonKey);
		buttons[BTN_RENAME] = findButton(renameButtonKey);
		buttons[BTN_UPDATE_ALL] = findButton(updateAllButtonKey);
		buttons[BTN_SKIP_ALL] = findButton(skipAllButtonKey);
		buttons[BTN_RENAME_ALL] = findButton(renameAllButtonKey);
		buttons[BTN_CANCEL] = findButton(cancelButtonKey);

		// icons
		oldItemIcon = (InstanceImage)findComponent(oldItemIconKey, InstanceImage.class);
		newItemIcon = (InstanceImage)findComponent(newItemIconKey, InstanceImage.class);

		// rename field
		renameField = (InstanceTextField)findComponent(renameEditKey, InstanceTextField.class);
	}

	@Override
	protected void parseAction(InstanceQuery component, String[] arguments, int action) {
		// Actions for other frames are ignored. arguments[1] is compared with the frame id, and
		// arguments[2] is the element name without its Button. prefix.
		if(0 != arguments[1].compareTo(frameId)) {
			return;
		}

		// Example: arguments[2] equal to Update becomes Button.Update and closes with
		// ANSWER_UPDATE. Unknown names match no branch and do nothing.
		String sElement = "Button." + arguments[2];

		if(sElement.equals(updateButtonKey)) {
			closeWithAnswer(ANSWER_UPDATE);
		} else if(sElement.equals(skipButtonKey)) {
			closeWithAnswer(ANSWER_SKIP);
		} else if(sElement.equals(renameButtonKey)) {
			// Rename does not close directly; the dialog closes only if tryRename accepts the
			// name.
			tryRename();
		}else if(sElement.equals(updateAllButtonKey)) {
			closeWithAnswer(ANSWER_UPDATE_ALL);
		} else if(sElement.equals(skipAllButtonKey)) {
			closeWithAnswer(ANSWER_SKIP_ALL);
		} else if(sElement.equals(renameAllButtonKey)) {
			closeWithAnswer(ANSWER_RENAME_ALL);
		} else if(sElement.equals(cancelButtonKey)) {
			closeWithAnswer(ANSWER_CANCEL);
		}
	}

	/**
	 * Sets focus to a button.
	 * @param button The button that should get focus.
	 */
	private void setFocusButton(InstanceButton button) {
		// Marks the button as default and moves keyboard focus to it.
		button.setDefault(true);
		button.requestFocus();
	}

	/**
	 * Sets the text of the "Abort in X seconds" label based on the
	 * remaining seconds till an automated action is performed.
	 */
	private void updateDelayText() {
		String sTemplate;

		// The template depends on resumable, and its first %time% is replaced with
		// remainingSeconds, e.g. 12 gives the text with 12 in that place.
		if(true == resumable) {
			sTemplate = CommonResourceLoader.getString(getSkinAPI(), "IDS_OWD_LABEL_DELAY_UPDATE");
		} else {
			sTemplate = CommonResourceLoader.getString(getSkinAPI(), "IDS_OWD_LABEL_DELAY_SKIP");
		}
		delayLabel.setText(StringUtils.replaceFirst(sTemplate, "%time%",
													String.valueOf(remainingSeconds)));
	}

	/**
	 * Stops the countdown and tries to rename; if possible, closes the dialog
	 * with rename code. If not, displays an error message.
	 */
	private void tryRename() {
		// Stopped before validation, so the timeout cannot close the dialog while a name is
		// checked or an error is shown. It restarts only when focus leaves the rename field.
		countdownTimer.stop();
		delayLabel.setVisible(false);

		// A mutable buffer is passed, so any change the verifier makes to it is what becomes
		// newName.
		StringBuffer oName = new StringBuffer(renameField.getText());
		boolean bOK = true;
		String sMessage = null;

		if(null != nameVerifier) {
			sMessage = nameVerifier.canRename(oName, oldItem.getName());
			// A null message means the name is accepted; any other string is the error text.
			// Without a verifier every name is accepted, even an empty one.
			bOK = (null == sMessage);
		}

		if(true == bOK) {
			newName = oName.toString();
			closeWithAnswer(ANSWER_RENAME);
		} else {
			if(null != nameVerifier) {
				// The error stays visible until the next key press in the field or until focus
				// leaves it.
				statusLabel.setText(sMessage);
				// resize the status label in case of long multi-line error messages
				// Layout is redone before the label is shown, so a long multi-line message gets
				// its full size.
				getSkinDialog().getSkinContentPane().resizeComponents();
				statusLabel.setVisible(true);
			}
			// Focus returns to the field so the user can correct the name, and the focus listener
			// keeps the countdown stopped.
			renameField.requestFocus();
		}
	}

	/**
	 * Closes the dialog with an answer code.
	 * @param answerCode Answer code code: ANSWER_UPDATE (overwrite),
	 * ANSWER_SKIP, ANSWER_RENAME, ANSWER_UPDATE_ALL, ANSWER_SKIP_ALL,
	 * ANSWER_RENAME_ALL or ANSWER_CANCEL.
	 */
	private void closeWithAnswer(int answerCode) {
		// Stored before hiding, so anything that reads the answer while or after the dialog hides
		// sees the new code.
		this.answerCode = answerCode;
		super.hide();
	}


	/**
	 * Retrieves from each subclass the resource id to the xml file specific
	 * to each dialog and used to create the skin dialog.
	 * @return File Id (Resource ID) as specified in the resource file
	 */
	@Override
	protected String getXMLFile() {
		return(xmlFile);
	}

	/**
	 * Retrieves from each subclass the id used to query the skin dialog for
	 * the main frame screen.
	 * @return Id.
	 */
	@Override
	protected String getFrameID() {
		return(frameId);
	}

	/**
	 * Size of the dialog.
	 * @return Size
	 */
	@Override
	protected Dimension getDefaultSize() {
		return CommonResourceLoader.getDimension(getSkinAPI(), "OverwriteDlg", 228, 250);
	}

	@Override
	protected void initGUI() {
		// The base class setup runs first, and populateDialog then queries the skin dialog it
		// provides.
		super.initGUI();

		// A missing component only prints a stack trace. The method continues, and the fields that
		// were not bound stay null.
		try {
			populateDialog();
		} catch (SkinException e) {
			e.printStackTrace();
		}

		// Replayed after populateDialog so the cached texts override its defaults and reach the
		// bound buttons. Each cache is cleared afterwards so it is applied only once.
		if(buttonTexts != null) {
			for(int i = 0; i < buttonCount; i++) {
				String text = buttonTexts[i];
				if(text != null) {
					setButtonText(i, text);
				}
			}
			buttonTexts = null;
		}

		if(buttonMnemonics != null) {
			for(int i = 0; i < buttonCount; i++) {
				String mnemonic = buttonMnemonics[i];
				if(mnemonic != null) {
					setButtonMnemonic(i, mnemonic);
				}
			}
			buttonMnemonics = null;
		}

		// Applied last, so a cached default wins over the Update focus set in populateDialog.
		if(defaultButton != null) {
			setDefaultButton(defaultButton.intValue());
			defaultButton = null;
		}
	}

	/**
	 * Switches between "Update" and "Overwrite" texts and sets the matching
	 * default button.
	 * @param resumable True for update, false for overwrite.
	 */
	public void setResumable(boolean resumable) {
		// Stored first because the countdown outcome and the delay text read this flag. The
		// visible delay text changes only at the next tick that updates it.
		this.resumable = resumable;

		SkinAPI skin = getSkinAPI();
		String label;
		String mnemonic;
		String labelAll;
		String mnemonicAll;

		if(resumable) {
			label = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_UPDATE");
			mnemonic = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_UPDATE_MNE");
			labelAll = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_UPDATE_ALL");
			mnemonicAll = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_UPDATE_ALL_MNE");
			// setDefaultButton and the setters below cache their values when called before
			// initialization, so this method works either before or after it.
			setDefaultButton(BTN_UPDATE);
		} else {
			label = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_OVERWRITE");
			mnemonic = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_OVERWRITE_MNE");
			labelAll = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_OVERWRITE_ALL");
			mnemonicAll = CommonResourceLoader.getString(skin, "IDS_OWD_BTN_OVERWRITE_ALL_MNE");
			setDefaultButton(BTN_SKIP);
		}
		// Only Update and Update all are relabeled; the Skip and Rename buttons keep their texts.
		setButtonText(BTN_UPDATE, label);
		setButtonText(BTN_UPDATE_ALL, labelAll);
		setButtonMnemonic(BTN_UPDATE, mnemonic);
		setButtonMnemonic(BTN_UPDATE_ALL, mnemonicAll);
	}
}
