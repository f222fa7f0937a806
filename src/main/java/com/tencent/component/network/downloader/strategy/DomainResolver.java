/*
 * Resolves a domain to a string; DirectIpStrategy.resolveDomain delegates here.
 */
package com.tencent.component.network.downloader.strategy;

public abstract interface DomainResolver
{
  public abstract String resolve(String domain);
}
