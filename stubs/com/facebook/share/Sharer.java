// Stand-in for the Facebook SDK's Sharer (the SDK is not part of this build): a share's result.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
