/*
 * Fixed set of three cover-type constants in the typed-constant pattern: each constructor records
 * its instance in a static array, and convert maps an int value or a name back to that shared
 * instance.
 */
package upp;

public final class COVER_TYPE implements java.io.Serializable  
{

public static final int _COVER_NO_DEFINED = 0;
public static final int _COVER_USER_SET = 1;
public static final int _COVER_AUTO_UPDATE = 2;


/**
 * Declared before the constants so it exists when their constructors store into it; its length
 * must equal the number of constants.
 */
private static COVER_TYPE[] __values = new COVER_TYPE[3];

public final static COVER_TYPE COVER_NO_DEFINED = new COVER_TYPE(_COVER_NO_DEFINED,0,"COVER_NO_DEFINED");
public final static COVER_TYPE COVER_USER_SET = new COVER_TYPE(_COVER_USER_SET,1,"COVER_USER_SET");
public final static COVER_TYPE COVER_AUTO_UPDATE = new COVER_TYPE(_COVER_AUTO_UPDATE,2,"COVER_AUTO_UPDATE");



public final static COVER_TYPE convert(int value){
    for(int i=0; i < __values.length; i ++){
      COVER_TYPE c = __values[i];
      if(c.value() == value)
        return __values[i];
    }

    // An unmatched input returns null, or fails here when assertions are enabled.
    assert false;
    return null;
  }

public final static COVER_TYPE convert(String name){
    for(int i=0; i < __values.length; i ++){
      COVER_TYPE c = __values[i];
      if(c.toString().equals(name))
        return __values[i];
    }

    assert false;
    return null;
  }

private int __value;
private String __T = new String();


private COVER_TYPE(int index, int _value, String T){
	__T = T;
	__value = _value;
	__values[index] = this;
}
public final int value(){
	return __value;
}
public final String toString(){
	return __T;
}
}
