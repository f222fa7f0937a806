/*
 * Mutable box holding one stMovieNum reference, null by default.
 */
package upp;

public final class stMovieNumHolder {
    public stMovieNum value;

    public stMovieNumHolder() {
    }

    public stMovieNumHolder(stMovieNum value) {
        this.value = value;
    }
}
