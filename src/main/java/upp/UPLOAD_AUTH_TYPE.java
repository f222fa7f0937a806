/*
 * Two-member typed constant for upload permission, built the same way: each constructor stores
 * itself at its index in __values, and convert looks instances up by int value or by name.
 */
package upp;

public final class UPLOAD_AUTH_TYPE implements java.io.Serializable  
{
public static final int _UPLOAD_HAS_RIGHT = 0;

public static final int _UPLOAD_NO_RIGHT = 1;


private static UPLOAD_AUTH_TYPE[] __values = new UPLOAD_AUTH_TYPE[2];

public final static UPLOAD_AUTH_TYPE UPLOAD_HAS_RIGHT = new UPLOAD_AUTH_TYPE(_UPLOAD_HAS_RIGHT,0,"UPLOAD_HAS_RIGHT");
public final static UPLOAD_AUTH_TYPE UPLOAD_NO_RIGHT = new UPLOAD_AUTH_TYPE(_UPLOAD_NO_RIGHT,1,"UPLOAD_NO_RIGHT");



/**
 * Linear scan over both slots; for example convert(1) returns UPLOAD_NO_RIGHT, and any other
 * number returns null when assertions are off.
 */
public final static UPLOAD_AUTH_TYPE convert(int value){
    for(int i=0; i < __values.length; i ++){
      UPLOAD_AUTH_TYPE c = __values[i];
      if(c.value() == value)
        return __values[i];
    }

    assert false;
    return null;
  }

public final static UPLOAD_AUTH_TYPE convert(String name){
    for(int i=0; i < __values.length; i ++){
      UPLOAD_AUTH_TYPE c = __values[i];
      if(c.toString().equals(name))
        return __values[i];
    }

    assert false;
    return null;
  }

private int __value;
private String __T = new String();


private UPLOAD_AUTH_TYPE(int index, int _value, String T){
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
