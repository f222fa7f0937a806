/*
 * Holds identifiers for three menu resources, passed to MenuInflater.inflate to build menus.
 */
package android.support.v7.appcompat;

public final class R$menu {
	public static final int editor;
	public static final int main;
	public static final int menu;

	static {
		editor = 2131623936;
		main = 2131623937;
		menu = 2131623938;
	}
}
