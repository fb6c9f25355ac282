// Stand-in for the Facebook SDK's Sharer; Result is handed to onSuccess of a share.
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
