/*
 * Box holding one stEventPhoto in a public field for callees to replace.
 */
package upp;

public final class stEventPhotoHolder {
    public stEventPhoto value;

    public stEventPhotoHolder() {
    }

    public stEventPhotoHolder(stEventPhoto value) {
        this.value = value;
    }
}
