package com.tencent.component.network.mediaserver;

import java.util.regex.Pattern;

public class UrlParser
{
  public static final Pattern SHA_PATTERN = buildPattern("sha");

  private static final Pattern buildPattern(String paramString)
  {
    // Matches name=value after "#", "?" or "&". The value runs up to the next "&", "#" or whitespace.
    return Pattern.compile("(#|" + "\\?" + "|&)" + paramString + "=" + "([^&#\\s]+)");
  }

  static final String stripQuery(String paramString)
  {
    if (paramString != null)
    {
      // Cuts at the first "?". Null and query-less urls come back unchanged.
      int i = paramString.indexOf("?");
      if (i >= 0)
        paramString = paramString.substring(0, i);
    }
    return paramString;
  }
}
