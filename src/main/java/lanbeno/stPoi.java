/*
 * Describes a point record of five strings, which hold the id, the x and y positions and two
 * names, followed by an int type. The fields are serialized to JCE tags 0 through 5 in declaration
 * order. readFrom treats every tag as required, and equals compares all six fields. display prints
 * each value with its field name, while displaySimple prints the values in the same order.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stPoi extends JceStruct implements Cloneable {

    public String id = "";

    /**
     * Coordinates are kept as text, so equals compares them as strings; "1.0" and "1.00" count as
     * different positions.
     */
    public String pos_x = "";

    public String pos_y = "";

    public String idname = "";

    public String name = "";

    /**
     * Tag 5, the only numeric field; its value is not checked against any set of types here.
     */
    public int type = 0;

    public String className() {
        return "lanbeno.stPoi";
    }

    public String fullClassName() {
        return "lanbeno.stPoi";
    }

    public stPoi() {
    }

    /**
     * Stores each argument unchanged, with no check for null or for numeric content in the
     * position strings.
     */
    public stPoi(String id, String pos_x, String pos_y, String idname, String name, int type) {
        this.id = id;
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.idname = idname;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPos_x() {
        return pos_x;
    }

    public void setPos_x(String pos_x) {
        this.pos_x = pos_x;
    }

    public String getPos_y() {
        return pos_y;
    }

    public void setPos_y(String pos_y) {
        this.pos_y = pos_y;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stPoi other = (stPoi) o;
        return (
               JceUtil.equals(this.id, other.id)
            && JceUtil.equals(this.pos_x, other.pos_x)
            && JceUtil.equals(this.pos_y, other.pos_y)
            && JceUtil.equals(this.idname, other.idname)
            && JceUtil.equals(this.name, other.name)
            && JceUtil.equals(this.type, other.type)
        );
    }

    /**
     * Returns 0 for every instance after printing a stack trace for an exception created and
     * caught inside, so equal records always hash alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
        	o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 5 must match readFrom; renumbering one field on only one side would move its value
     * into another field.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        _os.write(pos_x, 1);
        _os.write(pos_y, 2);
        _os.write(idname, 3);
        _os.write(name, 4);
        _os.write(type, 5);
    }

    /**
     * Strings come from readString, which needs no sample value, while type passes its current
     * value only to set the type to decode; every tag is required.
     */
    public void readFrom(JceInputStream _is) {
        id = _is.readString(0, true);
        pos_x = _is.readString(1, true);
        pos_y = _is.readString(2, true);
        idname = _is.readString(3, true);
        name = _is.readString(4, true);
        type = (int) _is.read(type, 5, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(id, "id");
        _ds.display(pos_x, "pos_x");
        _ds.display(pos_y, "pos_y");
        _ds.display(idname, "idname");
        _ds.display(name, "name");
        _ds.display(type, "type");
    }

    /**
     * Each field but type passes true, so the separator is dropped only after the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(id, true);
        _ds.displaySimple(pos_x, true);
        _ds.displaySimple(pos_y, true);
        _ds.displaySimple(idname, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(type, false);
    }
}
