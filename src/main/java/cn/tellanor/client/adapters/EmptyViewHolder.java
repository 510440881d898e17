/*
 * Declares an empty package-private class with no fields or behavior.
 */
package cn.tellanor.client.adapters;

class EmptyViewHolder {
}
