/*
 * Stand-in for the skin engine's content pane (com.zalrelix.skin is outside code): stacks the
 * frame's components and finds them by their full id.
 */
package com.zalrelix.skin;

import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Content pane of a skin dialog.
 */
public class SkinContentPane extends JPanel {

	private static final long serialVersionUID = 1L;
	/** Components by full id. */
	private final Map<String, JComponent> components = new HashMap<String, JComponent>();

	SkinContentPane() {
		super(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	}

	void register(String id, JComponent component) {
		components.put(id, component);
	}

	JComponent get(String id) {
		return(components.get(id));
	}

	/**
	 * Finds a component.
	 * @param id Full id: frame id, '.', then the component's id.
	 * @param type Class that the component must have.
	 * @return The component, or null if there is none of exactly that class.
	 */
	public InstanceQuery findComponent(String id, Class<?> type) {
		JComponent oComponent = components.get(id);
		if(null == oComponent || oComponent.getClass() != type) {
			return(null);
		}
		return((InstanceQuery) oComponent);
	}

	/**
	 * Lays the components out again after their contents changed.
	 */
	public void resizeComponents() {
		revalidate();
		repaint();
	}
}
