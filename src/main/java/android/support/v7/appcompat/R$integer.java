/*
 * Maps six integer resource names to identifiers 2131492864 through 2131492869, which
 * Resources.getInteger resolves to the configured values.
 */
package android.support.v7.appcompat;

public final class R$integer {
	public static final int abc_max_action_buttons;
	public static final int high_speed;
	public static final int keyboard_blank;
	public static final int low_speed;
	public static final int middle_speed;
	public static final int trans;

	static {
		high_speed = 2131492864;
		middle_speed = 2131492865;
		low_speed = 2131492866;
		trans = 2131492867;
		keyboard_blank = 2131492868;
		abc_max_action_buttons = 2131492869;
	}
}
