/*
 * Empty package-private class with no fields or methods.
 */
package com.lanberio.home.activity.fragment.adapter;

class EmptyHolderB {
}
