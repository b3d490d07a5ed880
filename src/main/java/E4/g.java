package E4;

import java.io.File;

/** A background component: u its context (null until set), e() its storage path. */
public class g {
    public d u;

    public String e() {
        return ".Fabric" + File.separator + getClass().getName();
    }
}
