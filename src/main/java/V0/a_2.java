package V0;

import java.util.regex.Pattern;

public final class a_2 {
    public final Pattern a;

    public a_2(String pattern) {
        this.a = Pattern.compile(pattern);
    }
}
