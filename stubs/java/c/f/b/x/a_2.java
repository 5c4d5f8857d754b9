/* Stand-in for the remote-config library's work that applies settings to a config. */
package c.f.b.x;

import java.util.concurrent.Callable;

/**
 * Applies settings to a config when called.
 */
public class a_2 implements Callable<Void> {
    private final j_2 config;
    private final o settings;

    public a_2(j_2 config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
