/*
 * Mutable box holding one stPhotoSepcInfo reference, null by default.
 */
package upp;

public final class stPhotoSepcInfoHolder {
    public stPhotoSepcInfo value;

    public stPhotoSepcInfoHolder() {
    }

    public stPhotoSepcInfoHolder(stPhotoSepcInfo value) {
        this.value = value;
    }
}
