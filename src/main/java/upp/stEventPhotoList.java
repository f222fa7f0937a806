/*
 * Wraps a list of stEventPhoto records as a JCE struct, with the list under required tag 0.
 * readFrom decodes the list against a static one-element template whose only item is a default
 * stEventPhoto, which fixes the element type. writeTo writes the list as it stands.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stEventPhotoList extends JceStruct implements Cloneable {
    public ArrayList vtPhoto = null;
    /**
     * Element-type template for vtPhoto, built on the first readFrom and shared across all
     * instances.
     */
    static ArrayList cache_vtPhoto = null;

    public stEventPhotoList() {

    }

    public stEventPhotoList(ArrayList vtPhoto) {
        this.vtPhoto = vtPhoto;
    }

    public ArrayList getVtPhoto() {
        return this.vtPhoto;
    }

    public void setVtPhoto(ArrayList vtPhoto) {
        this.vtPhoto = vtPhoto;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            // The cast requires o to be an stEventPhotoList, otherwise it throws
            // ClassCastException.
            stEventPhotoList list = (stEventPhotoList) o;
            return JceUtil.equals(this.vtPhoto, list.vtPhoto);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0, the same hash for all instances.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            // Shallow copy: the clone shares the same vtPhoto list and its elements.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.vtPhoto, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_vtPhoto == null) {
            // A single default stEventPhoto is enough for the stream to know how to decode each
            // list element.
            cache_vtPhoto = new ArrayList();
            stEventPhoto photo = new stEventPhoto();
            cache_vtPhoto.add(photo);
        }

        this.vtPhoto = (ArrayList) stream.read(cache_vtPhoto, 0, true);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.vtPhoto, "vtPhoto");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(this.vtPhoto, false);
    }

    public String className() {
        return "upp.stEventPhotoList";
    }

    public String fullClassName() {
        return "upp.stEventPhotoList";
    }
}
