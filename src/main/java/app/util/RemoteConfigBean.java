/*
 * A mutable pair of a remote config key and its value, with equality, hashing and a text form all
 * based on both strings. The no-arg constructor sets both fields to empty strings. hashCode calls
 * hashCode on each field, so both must be non-null whenever it runs.
 */
package app.util;

import checks.ParamChecks;

public final class RemoteConfigBean {

    public String remoteConfigKey;

    public String remoteConfigValue;

    public RemoteConfigBean() {
        this.remoteConfigKey = "";
        this.remoteConfigValue = "";
    }

    public RemoteConfigBean(String remoteConfigKey, String remoteConfigValue) {
        this.remoteConfigKey = remoteConfigKey;
        this.remoteConfigValue = remoteConfigValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteConfigBean)) {
            return false;
        }
        RemoteConfigBean remoteConfigBean = (RemoteConfigBean) other;
        // The key is compared first, and the first pair that differs returns false. Two beans are
        // equal only when both the key pair and the value pair match.
        if (!ParamChecks.areEqual(this.remoteConfigKey, remoteConfigBean.remoteConfigKey)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.remoteConfigValue, remoteConfigBean.remoteConfigValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal beans get the same hash. Example: key "a"
        // (hash 97) and value "" (hash 0) give 0 + 97 * 31 = 3007.
        return this.remoteConfigValue.hashCode() + (this.remoteConfigKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.a_2.i("RemoteConfigBean(remoteConfigKey=");
        builder.append(this.remoteConfigKey);
        builder.append(", remoteConfigValue=");
        return android.support.v4.media.a_2.e(builder, this.remoteConfigValue, ')');
    }
}
