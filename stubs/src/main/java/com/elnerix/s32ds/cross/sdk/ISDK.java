/* Stand-in for the IDE's SDK framework (host, not here): an SDK that a new project uses. The hooks only hand it on. */
package com.elnerix.s32ds.cross.sdk;

public interface ISDK {
}
