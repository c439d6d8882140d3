// Stand-in for the Matisse picker fork (com.matisse.MimeTypeManager), which no registry serves.
// The sets are MIME type strings.
package com.matisse;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class MimeTypeManager {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public Set<String> ofImage() {
            return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
                    "image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp")));
        }
    }
}
