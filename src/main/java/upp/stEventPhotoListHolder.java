/*
 * Box holding one stEventPhotoList in a public field, so a callee can replace it.
 */
package upp;

public final class stEventPhotoListHolder {
    public stEventPhotoList value;

    public stEventPhotoListHolder() {
    }

    public stEventPhotoListHolder(stEventPhotoList value) {
        this.value = value;
    }
}
