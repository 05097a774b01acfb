package app.resources;

/** Provides bool ids (packed int) for bools bundled and accessible through resources. */
@SuppressWarnings("all")
public final class BoolIds {
	public static final int abc_action_bar_embed_tabs = 2131034112;
	public static final int abc_config_actionMenuItemAllCaps = 2131034113;
	public static final int mtrl_btn_textappearance_all_caps = 2131034142;
	/**
	 * Not a compile-time constant, so it cannot be a switch case label and javac does not inline
	 * it.
	 */
	public static final int zsdk_isTablet;

	static {
		zsdk_isTablet = 2131034150;
	}

}
