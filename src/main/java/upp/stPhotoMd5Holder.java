/*
 * Mutable box holding one stPhotoMd5 reference, null by default.
 */
package upp;

public final class stPhotoMd5Holder {
    public stPhotoMd5 value;

    public stPhotoMd5Holder() {
    }

    public stPhotoMd5Holder(stPhotoMd5 value) {
        this.value = value;
    }
}
