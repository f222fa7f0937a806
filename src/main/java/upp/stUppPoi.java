/*
 * Point-of-interest record that converts to and from a JCE tagged stream, with six fields bound to
 * tags 0 to 5. writeTo writes all six in tag order and readFrom reads all six back in that order,
 * each as required, so every field must be present in an incoming stream. The coordinates poi_x
 * and poi_y are carried as strings, not numbers. display and displaySimple render the same fields
 * as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Struct
 */
public final class stUppPoi extends JceStruct implements Cloneable
{
    public java.lang.String poi_id = "";

    /**
     * Stored and sent as text; no numeric parsing happens in this class.
     */
    public java.lang.String poi_x = "";

    public java.lang.String poi_y = "";

    public java.lang.String poi_name = "";

    public java.lang.String poi_address = "";

    public int poi_type = 0;

    public String className()
    {
        return "upp.stUppPoi";
    }

    public String fullClassName()
    {
        return "upp.stUppPoi";
    }

    public stUppPoi()
    {
    }

    /**
     * Stores each argument as given, without checks on the string values.
     */
    public stUppPoi(java.lang.String poi_id, java.lang.String poi_x, java.lang.String poi_y,
            java.lang.String poi_name, java.lang.String poi_address, int poi_type)
    {
        this.poi_id = poi_id;
        this.poi_x = poi_x;
        this.poi_y = poi_y;
        this.poi_name = poi_name;
        this.poi_address = poi_address;
        this.poi_type = poi_type;
    }

    public java.lang.String getPoi_id()
    {
        return poi_id;
    }

    public void setPoi_id(java.lang.String poi_id)
    {
        this.poi_id = poi_id;
    }

    public java.lang.String getPoi_x()
    {
        return poi_x;
    }

    public void setPoi_x(java.lang.String poi_x)
    {
        this.poi_x = poi_x;
    }

    public java.lang.String getPoi_y()
    {
        return poi_y;
    }

    public void setPoi_y(java.lang.String poi_y)
    {
        this.poi_y = poi_y;
    }

    public java.lang.String getPoi_name()
    {
        return poi_name;
    }

    public void setPoi_name(java.lang.String poi_name)
    {
        this.poi_name = poi_name;
    }

    public java.lang.String getPoi_address()
    {
        return poi_address;
    }

    public void setPoi_address(java.lang.String poi_address)
    {
        this.poi_address = poi_address;
    }

    public int getPoi_type()
    {
        return poi_type;
    }

    public void setPoi_type(int poi_type)
    {
        this.poi_type = poi_type;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        upp.stUppPoi other = (upp.stUppPoi) o;
        // Compares all six fields pairwise through JceUtil.equals in tag order, stopping at the
        // first mismatch.
        return (JceUtil.equals(poi_id, other.poi_id)) && (JceUtil.equals(poi_x, other.poi_x))
                && (JceUtil.equals(poi_y, other.poi_y)) && (JceUtil.equals(poi_name, other.poi_name))
                && (JceUtil.equals(poi_address, other.poi_address) && (JceUtil.equals(poi_type, other.poi_type)));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The class implements Cloneable, so this call is not expected to reach the catch
            // branch.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Unlike the photo structs, every field is written unconditionally; no tag here is optional.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(poi_id, 0);
        _os.write(poi_x, 1);
        _os.write(poi_y, 2);
        _os.write(poi_name, 3);
        _os.write(poi_address, 4);
        _os.write(poi_type, 5);
    }

    /**
     * All six tags are requested as required; poi_type passes its current value only to select the
     * int read overload.
     */
    public void readFrom(JceInputStream _is)
    {
        poi_id = _is.readString(0, true);
        poi_x = _is.readString(1, true);
        poi_y = _is.readString(2, true);
        poi_name = _is.readString(3, true);
        poi_address = _is.readString(4, true);
        poi_type = _is.read(poi_type, 5, true);
    }

    /**
     * Prints each field with its name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poi_id, "poi_id");
        _ds.display(poi_x, "poi_x");
        _ds.display(poi_y, "poi_y");
        _ds.display(poi_name, "poi_name");
        _ds.display(poi_address, "poi_address");
        _ds.display(poi_type, "poi_type");
    }

    /**
     * Prints the fields without names; the last call passes false to mark the end of the list.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(poi_id, true);
        _ds.displaySimple(poi_x, true);
        _ds.displaySimple(poi_y, true);
        _ds.displaySimple(poi_name, true);
        _ds.displaySimple(poi_address, true);
        _ds.displaySimple(poi_type, false);
    }

}
