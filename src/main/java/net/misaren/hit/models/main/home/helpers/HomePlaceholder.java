/*
 * Offers one method, which always throws a NullPointerException when called.
 */
package net.misaren.hit.models.main.home.helpers;

public class HomePlaceholder {

    public void notImplemented() {
        throw null;
    }

}
