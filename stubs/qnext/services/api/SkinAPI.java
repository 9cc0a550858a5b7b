/*
 * Stand-in for the host program's service API qnext.services.api.SkinAPI (outside code): hands
 * out the skin.
 */
package qnext.services.api;

import com.zalrelix.skin.Skin;

/**
 * Skin service of the host program.
 */
public class SkinAPI {

	/** The skin. */
	private final Skin skin = new Skin();

	/**
	 * @return The skin.
	 */
	public Skin getSkin() {
		return(skin);
	}
}
