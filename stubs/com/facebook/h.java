// Stand-in for the Facebook SDK's FacebookCallback (h): the outcome of a sign-in or share.
package com.facebook;

public interface h<RESULT> {
    /** a(result) = onSuccess. */
    void a(RESULT result);

    /** a() = onCancel. */
    void a();

    /** a(error) = onError. */
    void a(k error);
}
