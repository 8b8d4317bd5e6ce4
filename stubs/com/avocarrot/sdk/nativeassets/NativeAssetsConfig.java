// Stand-in for the Avocarrot SDK (com.avocarrot.sdk): serves no ad.
package com.avocarrot.sdk.nativeassets;

public class NativeAssetsConfig {
    public static class Builder {
        public Builder() {
        }

        /**
         * Flags are dropped, not stored as in Avocarrot's.
         */
        public Builder prefetchIcon(boolean prefetch) {
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            return this;
        }
    }
}
