/* Stand-in for Java-WebSocket's obfuscated RFC 6455 draft (j.a.g.b): hands on to Draft_6455. */
package j.a.g;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.protocols.IProtocol;

import java.util.List;

/**
 * The WebSocket protocol draft with the given extensions and sub-protocols.
 */
public class b_2 extends Draft_6455 {

    public b_2(List<IExtension> extensions, List<IProtocol> protocols) {
        super(extensions, protocols);
    }
}
