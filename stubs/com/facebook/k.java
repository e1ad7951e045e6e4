// Stand-in for the Facebook SDK's FacebookException (k).
package com.facebook;

public class k extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public k(String message) {
        super(message);
    }
}
