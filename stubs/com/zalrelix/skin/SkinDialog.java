/*
 * Stand-in for the skin engine's SkinDialog (com.zalrelix.skin is outside code). It builds a modal
 * Swing dialog from one frame of a skin XML file:
 *   <skin><frame id="..." title="..."> children </frame></skin>
 * where a child is <label id text visible>, <image id>, <textfield id columns>, <button id text>,
 * <row> (children side by side), <panel id> (children stacked), or
 * <state name value hide="ids"> (a state action that hides the listed components).
 * Ids in the file are local; components are registered under frame id + '.' + id.
 */
package com.zalrelix.skin;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Modal dialog built from a skin XML file.
 */
public class SkinDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/** Prefix of button ids, left out of the action's element name. */
	private static final String buttonPrefix = "Button.";
	/** Content pane holding the components. */
	private final SkinContentPane contentPane = new SkinContentPane();
	/** Full ids to hide, by state action "frameId.name=value". */
	private final Map<String, String[]> states = new HashMap<String, String[]>();
	/** Id of the frame. */
	private final String frameId;
	/** Receiver of the button actions. */
	private final SkinActionListener listener;

	/**
	 * Builds the dialog.
	 * @param parent Parent component, or null.
	 * @param xmlFile The skin XML file.
	 * @param frameId Id of the frame to build.
	 * @param listener Receiver of the button actions.
	 * @throws SkinException Thrown if the file or the frame is missing or unreadable.
	 */
	public SkinDialog(Component parent, URL xmlFile, String frameId, SkinActionListener listener)
			throws SkinException {
		super(parent instanceof Window ? (Window) parent
				: (null == parent ? null : SwingUtilities.getWindowAncestor(parent)),
				Dialog.ModalityType.APPLICATION_MODAL);
		this.frameId = frameId;
		this.listener = listener;
		if(null == xmlFile) {
			throw new SkinException("Skin file not found for frame " + frameId);
		}
		Element oFrame = null;
		try {
			NodeList oFrames = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(xmlFile.toString()).getElementsByTagName("frame");
			for(int i = 0; i < oFrames.getLength() && null == oFrame; i++) {
				if(frameId.equals(((Element) oFrames.item(i)).getAttribute("id"))) {
					oFrame = (Element) oFrames.item(i);
				}
			}
		} catch (Exception e) {
			throw new SkinException("Cannot read " + xmlFile + ": " + e.getMessage());
		}
		if(null == oFrame) {
			throw new SkinException("No frame " + frameId + " in " + xmlFile);
		}
		setTitle(oFrame.getAttribute("title"));
		build(oFrame, contentPane);
		// filler that keeps the stack at the top
		GridBagConstraints oFill = new GridBagConstraints();
		oFill.gridx = 0;
		oFill.weighty = 1;
		contentPane.add(new JPanel(), oFill);
		setContentPane(contentPane);
		// the default button, which the dialog also asks to focus, takes the focus when the window opens
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			private static final long serialVersionUID = 1L;
			public Component getInitialComponent(Window window) {
				Component oDefault = getRootPane().getDefaultButton();
				return(null != oDefault ? oDefault : super.getInitialComponent(window));
			}
		});
	}

	/**
	 * @return The pane holding the dialog's components.
	 */
	public SkinContentPane getSkinContentPane() {
		return(contentPane);
	}

	/**
	 * @param action State action "frameId.name=value".
	 * @return Full ids of the components that the state hides, or null if it is not declared.
	 */
	String[] getStateTargets(String action) {
		return(states.get(action));
	}

	private void build(Element parent, JComponent container) {
		for(Node oNode = parent.getFirstChild(); null != oNode; oNode = oNode.getNextSibling()) {
			if(Node.ELEMENT_NODE != oNode.getNodeType()) {
				continue;
			}
			Element oElement = (Element) oNode;
			String sTag = oElement.getTagName();
			String sId = oElement.getAttribute("id");
			JComponent oComponent;
			if("state".equals(sTag)) {
				String[] asIds = oElement.getAttribute("hide").trim().split("\\s+");
				for(int i = 0; i < asIds.length; i++) {
					asIds[i] = frameId + "." + asIds[i];
				}
				states.put(frameId + "." + oElement.getAttribute("name") + "=" + oElement.getAttribute("value"), asIds);
				continue;
			} else if("row".equals(sTag)) {
				oComponent = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
				build(oElement, oComponent);
			} else if("panel".equals(sTag)) {
				oComponent = new InstancePanel();
				build(oElement, oComponent);
			} else if("label".equals(sTag)) {
				oComponent = new InstanceLabel(oElement.getAttribute("text"));
			} else if("image".equals(sTag)) {
				oComponent = new InstanceImage();
			} else if("textfield".equals(sTag)) {
				String sColumns = oElement.getAttribute("columns");
				oComponent = new InstanceTextField(sColumns.isEmpty() ? 20 : Integer.parseInt(sColumns));
			} else if("button".equals(sTag)) {
				oComponent = createButton(sId, oElement.getAttribute("text"));
			} else {
				continue;
			}
			if("false".equals(oElement.getAttribute("visible"))) {
				oComponent.setVisible(false);
			}
			if(!sId.isEmpty()) {
				contentPane.register(frameId + "." + sId, oComponent);
			}
			if(container.getLayout() instanceof GridBagLayout) {
				GridBagConstraints oStack = new GridBagConstraints();
				oStack.gridx = 0;
				oStack.anchor = GridBagConstraints.WEST;
				oStack.fill = GridBagConstraints.HORIZONTAL;
				oStack.weightx = 1;
				container.add(oComponent, oStack);
			} else {
				container.add(oComponent);
			}
		}
	}

	private InstanceButton createButton(final String id, String text) {
		final InstanceButton oButton = new InstanceButton(text);
		final String sElement = id.startsWith(buttonPrefix) ? id.substring(buttonPrefix.length()) : id;
		oButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.actionPerformed(oButton, new String[] {frameId + "." + id, frameId, sElement}, e.getID());
			}
		});
		return(oButton);
	}
}
