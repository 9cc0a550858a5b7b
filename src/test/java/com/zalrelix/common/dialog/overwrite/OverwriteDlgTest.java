/*
 * Tests that drive the overwrite dialog through its real Swing window. Each dialog compares two
 * unknown-file items and is shown in one of two ways: blocking on a worker thread, or without
 * blocking while a latch waits for the hide. The tests then find components by their full id and
 * act on them on the event thread. They check answer codes, button texts, mnemonics, the default
 * button, the countdown label and the verified new name. The last two tests check the attribute
 * text and the icon that the file items produce.
 */
package com.zalrelix.common.dialog.overwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalrelix.skin.InstanceButton;
import com.zalrelix.skin.InstanceLabel;
import com.zalrelix.skin.InstancePanel;
import com.zalrelix.skin.InstanceTextField;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.Test;

import qnext.services.api.SkinAPI;

public class OverwriteDlgTest {

	private final SkinAPI skin = new SkinAPI();

	private OverwriteDlg dialog(String newName, INameVerifier verifier) {
		// Both items are named "a.txt", and the second one has a size of 5 bytes. A null newName
		// builds the dialog without rename controls.
		return new OverwriteDlg(skin, null, new OverwriteItemFileUnknown(skin, "a.txt"),
				new OverwriteItemFileUnknown(skin, "a.txt", null, 5L, null), newName, verifier);
	}

	private static <T> T find(OverwriteDlg dlg, String id, Class<T> type) {
		// findComponent returns null unless the component's class is exactly type, and type.cast
		// passes that null through.
		return type.cast(dlg.getSkinDialog().getSkinContentPane()
				.findComponent("IDF_OVERWRITE_DIALOG_PANEL." + id, type));
	}

	/** Shows the dialog without blocking and waits until its window is visible. */
	private static CountDownLatch open(OverwriteDlg dlg) throws Exception {
		CountDownLatch hidden = new CountDownLatch(1);
		dlg.show(hidden::countDown);
		// Visibility is polled up to 100 times at 50 ms, about 5 s, because a non-blocking show
		// makes the window visible later on the event thread.
		for(int i = 0; i < 100 && !dlg.getSkinDialog().isShowing(); i++) {
			Thread.sleep(50);
		}
		assertTrue(dlg.getSkinDialog().isShowing());
		return hidden;
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static void click(OverwriteDlg dlg, String id) throws Exception {
		onEdt(() -> find(dlg, id, InstanceButton.class).doClick());
	}

	@Test
	public void eachButtonAndTheTitleBarCloseReturnTheirAnswer() throws Exception {
		// The two arrays are parallel. A null id means closing the window from its title bar,
		// which is expected to answer ANSWER_CANCEL.
		String[] ids = {"Update", "Skip", "UpdateAll", "SkipAll", "RenameAll", "Cancel", null};
		int[] answers = {OverwriteDlg.ANSWER_UPDATE, OverwriteDlg.ANSWER_SKIP, OverwriteDlg.ANSWER_UPDATE_ALL,
				OverwriteDlg.ANSWER_SKIP_ALL, OverwriteDlg.ANSWER_RENAME_ALL, OverwriteDlg.ANSWER_CANCEL,
				OverwriteDlg.ANSWER_CANCEL};
		// One dialog is reused for every round, so only the first show builds the skin dialog.
		OverwriteDlg dlg = dialog(null, null);
		for(int i = 0; i < ids.length; i++) {
			AtomicInteger answer = new AtomicInteger(-1);
			CountDownLatch done = new CountDownLatch(1);
			// The blocking show() returns only once the dialog is hidden, so it runs on its own
			// thread while this thread clicks.
			new Thread(() -> { answer.set(dlg.show()); done.countDown(); }).start();
			// getSkinDialog() stays null until the first show has built the window, hence the null
			// check.
			for(int w = 0; w < 100 && (null == dlg.getSkinDialog() || !dlg.getSkinDialog().isShowing()); w++) {
				Thread.sleep(50);
			}
			final String id = ids[i];
			if(null == id) {
				onEdt(() -> dlg.getSkinDialog().dispatchEvent(
						new WindowEvent(dlg.getSkinDialog(), WindowEvent.WINDOW_CLOSING)));
			} else {
				click(dlg, "Button." + id);
			}
			assertTrue(done.await(5, TimeUnit.SECONDS));
			assertEquals("answer of " + id, answers[i], answer.get());
		}
		// constructed without a new name: no rename controls
		assertFalse(find(dlg, "Panel.Rename", InstancePanel.class).isVisible());
	}

	@Test
	public void countdownCountsAndClosesWithUpdateOrSkip() throws Exception {
		OverwriteDlg dlg = dialog(null, null);
		// With a 3 s delay, the label shows "3" at once and "2" after about 1.4 s. When the count
		// runs out, the resumable default answers ANSWER_UPDATE.
		dlg.setDelayTime(3);
		CountDownLatch hidden = open(dlg);
		assertTrue(find(dlg, "Label.Delay", InstanceLabel.class).getText().contains("3"));
		Thread.sleep(1400);
		assertTrue(find(dlg, "Label.Delay", InstanceLabel.class).getText().contains("2"));
		assertTrue(hidden.await(4, TimeUnit.SECONDS));
		assertEquals(OverwriteDlg.ANSWER_UPDATE, dlg.getAnswerCode());

		// When not resumable, the countdown label says "skipped" and running out answers
		// ANSWER_SKIP.
		dlg.setResumable(false);
		dlg.setDelayTime(1);
		hidden = open(dlg);
		assertTrue(find(dlg, "Label.Delay", InstanceLabel.class).getText().contains("skipped"));
		assertTrue(hidden.await(4, TimeUnit.SECONDS));
		assertEquals(OverwriteDlg.ANSWER_SKIP, dlg.getAnswerCode());
	}

	@Test
	public void notResumableRelabelsUpdateAndMakesSkipTheDefault() throws Exception {
		OverwriteDlg dlg = dialog(null, null);
		dlg.setResumable(false);
		open(dlg);
		InstanceButton update = find(dlg, "Button.Update", InstanceButton.class);
		assertEquals("Overwrite", update.getText());
		assertEquals('O', update.getMnemonic());
		assertEquals("Overwrite all", find(dlg, "Button.UpdateAll", InstanceButton.class).getText());
		assertSame(find(dlg, "Button.Skip", InstanceButton.class), dlg.getSkinDialog().getRootPane().getDefaultButton());
		// Changes made while the window is shown run on the event thread; setResumable(true) moves
		// the default button back to Update.
		onEdt(() -> dlg.setResumable(true));
		assertEquals("Update", update.getText());
		assertSame(update, dlg.getSkinDialog().getRootPane().getDefaultButton());
		dlg.hide();
	}

	@Test
	public void settersBeforeAndWhileShownReachTheControls() throws Exception {
		OverwriteDlg dlg = dialog(null, null);
		// The assertions show that the fifth text goes to Cancel and the seventh to RenameAll.
		dlg.setButtons("Keep", "Keep every", "Pass", "Pass every", "Stop", "New name", "New names");
		dlg.setButtonMnemonic(OverwriteDlg.BTN_CANCEL, "t");
		dlg.setDefaultButton(OverwriteDlg.BTN_CANCEL);
		open(dlg);
		InstanceButton cancel = find(dlg, "Button.Cancel", InstanceButton.class);
		assertEquals("Stop", cancel.getText());
		assertEquals("New names", find(dlg, "Button.RenameAll", InstanceButton.class).getText());
		// "t" is expected to come back as 'T', the key code that Swing uses for that letter.
		assertEquals('T', cancel.getMnemonic());
		assertSame(cancel, dlg.getSkinDialog().getRootPane().getDefaultButton());
		onEdt(() -> {
			dlg.setButtonText(OverwriteDlg.BTN_SKIP, "Later");
			try {
				dlg.setLabels("Exists!", null, null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("Later", find(dlg, "Button.Skip", InstanceButton.class).getText());
		assertEquals("Exists!", find(dlg, "Label.Exists", InstanceLabel.class).getText());
		dlg.hide();
		// The second hide does nothing, and the answer stays ANSWER_CANCEL from the first one.
		dlg.hide(); // a hide while nothing is shown does nothing
		assertEquals(OverwriteDlg.ANSWER_CANCEL, dlg.getAnswerCode());
	}

	@Test
	public void renameIsVerifiedRefusedThenAcceptedByEnter() throws Exception {
		// The verifier refuses a name equal to the existing one and otherwise appends ".bak" in
		// place, which the dialog then returns.
		OverwriteDlg dlg = dialog("b.txt", (name, old) -> {
			if(name.toString().equals(old)) {
				return "Name in use";
			}
			name.append(".bak");
			return null;
		});
		dlg.setDelayTime(3);
		CountDownLatch hidden = open(dlg);
		InstanceTextField field = find(dlg, "TextEdit.Rename", InstanceTextField.class);
		onEdt(field::requestFocusInWindow);
		// Focus is polled up to 40 times at 25 ms, about 1 s.
		for(int i = 0; i < 40 && !field.isFocusOwner(); i++) {
			Thread.sleep(25);
		}
		assertTrue(field.isFocusOwner());
		InstanceLabel status = find(dlg, "Label.Status", InstanceLabel.class);
		assertEquals("b.txt", field.getText());
		onEdt(() -> field.setText("a.txt"));
		click(dlg, "Button.Rename");
		assertEquals("Name in use", status.getText());
		assertTrue(status.isVisible());
		assertFalse(hidden.await(1200, TimeUnit.MILLISECONDS));
		onEdt(() -> {
			field.setText("c.txt");
			// Enter is dispatched straight to the field, which keeps Enter from the default
			// button, so only the dialog's own handling of Enter can accept the rename.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
		assertFalse(status.isVisible());
		assertTrue(hidden.await(5, TimeUnit.SECONDS));
		assertEquals(OverwriteDlg.ANSWER_RENAME, dlg.getAnswerCode());
		// The accepted "c.txt" becomes "c.txt.bak" through the verifier's in-place change.
		assertEquals("c.txt.bak", dlg.getNewName());
		// the field lost its focus as the dialog hid: the countdown must not come back and answer
		Thread.sleep(3500);
		assertEquals(OverwriteDlg.ANSWER_RENAME, dlg.getAnswerCode());
	}

	@Test
	public void fileItemShowsSizeUnitDateAndIcon() throws Exception {
		File file = File.createTempFile("item", ".bin");
		file.deleteOnExit();
		long[] sizes = {5, 3000, 5000000};
		// For example, 3000 / 1024 = 2.93 gives "2.9 KB" and 5000000 / 1048576 = 4.77 gives "4.8
		// MB", while 5 stays in bytes.
		String[] shown = {"5 B", "2.9 KB", "4.8 MB"};
		for(int i = 0; i < sizes.length; i++) {
			Files.write(file.toPath(), new byte[(int) sizes[i]]);
			OverwriteItemFile item = new OverwriteItemFile(skin, file);
			String[] lines = item.getAttributes().split("\n");
			assertEquals(shown[i], lines[0]);
			// The second attribute line is Date.toString of the file's last-modified time.
			assertEquals(new Date(file.lastModified()).toString(), lines[1]);
			assertEquals(file.getName(), item.getName());
			assertTrue(item.getIcon().getIconWidth() > 0);
		}
	}

	@Test
	public void unknownItemAttributesFromSizeDateOrNeither() {
		Date date = new Date(0);
		// With no size and no date the text is fixed; a date alone gives just the date; a size and
		// a date give the size line, then the date.
		assertEquals("Size and date unknown", new OverwriteItemFileUnknown(skin, "x").getAttributes());
		assertEquals(date.toString(), new OverwriteItemFileUnknown(skin, "x", null, null, date).getAttributes());
		assertEquals("5 B\n" + date, new OverwriteItemFileUnknown(skin, "x", null, 5L, date).getAttributes());
		assertTrue(new OverwriteItemFileUnknown(skin, "x").getIcon().getIconWidth() > 0);
	}
}
