/*
 * An empty marker interface with no methods.
 */
package cn.tellanor.client.utils;

public interface Marker
{
}
