// Stand-in for the Play billing helper's IabException (Play billing is not part of this build).
package com.util;

public class IabException extends Exception {
    public IabException(IabResult result) {
        super(result.toString());
    }
}
