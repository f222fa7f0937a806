package com.tencent.component.network.mediaserver;

import java.util.regex.Pattern;

public class UrlParser
{
  public static final Pattern SHA_PATTERN = buildPattern("sha");

  private static final Pattern buildPattern(String name)
  {
    // Matches name=value after "#", "?" or "&". The value runs up to the next "&", "#" or whitespace.
    return Pattern.compile("(#|" + "\\?" + "|&)" + name + "=" + "([^&#\\s]+)");
  }

  static final String stripQuery(String url)
  {
    if (url != null)
    {
      // Cuts at the first "?". Null and query-less urls come back unchanged.
      int index = url.indexOf("?");
      if (index >= 0)
        url = url.substring(0, index);
    }
    return url;
  }
}
