/*
 * Stand-in for the host configuration tool's API (not the real one): a node of the configuration
 * tree, loaded from a plain XML file of nested ctr, lst, var and ref elements.
 */
package dreisoft.tresos.datamodel2.api.model;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DCtxt {

    public final Var var = new Var();
    public final Ctr ctr = new Ctr();
    public final Ref ref = new Ref();

    private final String name;
    private final String value;
    private final boolean enabled;
    private final DCtxt parent;
    private final List<DCtxt> children = new ArrayList<>();

    private DCtxt(Element element, DCtxt parent) {
        this.name = element.getAttribute("name");
        this.value = element.getAttribute("value");
        this.enabled = !"false".equals(element.getAttribute("enabled"));
        this.parent = parent;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                children.add(new DCtxt((Element) child, this));
            }
        }
    }

    /** Loads a model file; its root element is the model's root. */
    public static DCtxt load(File file) throws IOException {
        try {
            return new DCtxt(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), null);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot read model " + file + ": " + e.getMessage(), e);
        }
    }

    public String getName() {
        return name;
    }

    public DCtxt getParent() {
        return parent;
    }

    /** Path from the root when it starts with "/", else relative; "." is this node; null where nothing is. */
    public DCtxt get(String path) {
        DCtxt node = this;
        if (path.startsWith("/")) {
            while (node.parent != null) {
                node = node.parent;
            }
        }
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            node = node.child(segment);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /** A new, modifiable list of the children of the node at that path, in file order. */
    public List<DCtxt> getChildren(String path) {
        DCtxt node = get(path);
        return node == null ? new ArrayList<>() : new ArrayList<>(node.children);
    }

    private DCtxt child(String childName) {
        for (DCtxt child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    private String valueOf(String path) {
        DCtxt node = get(path);
        if (node == null) {
            throw new IllegalArgumentException("No parameter " + path + " at " + this);
        }
        return node.value;
    }

    @Override
    public String toString() {
        return parent == null ? "" : parent + "/" + name;
    }

    /** Parameter values of this node's children; "." is this node's own value. */
    public class Var {
        public long getInt(String path) {
            String text = valueOf(path).trim();
            if (text.startsWith("0x") || text.startsWith("0X")) {
                return Long.parseLong(text.substring(2), 16);
            }
            return Long.parseLong(text);
        }

        public boolean getBool(String path) {
            return Boolean.parseBoolean(valueOf(path).trim());
        }

        public String getValue(String path) {
            return valueOf(path);
        }

        public boolean isExisting(String path) {
            return get(path) != null;
        }
    }

    /** Child containers of this node. */
    public class Ctr {
        public DCtxt get() {
            return DCtxt.this;
        }

        public DCtxt get(String path) {
            return DCtxt.this.get(path);
        }

        public boolean isEnabled(String path) {
            DCtxt node = DCtxt.this.get(path);
            return node != null && node.enabled;
        }
    }

    /** References: a reference node's value is the path of the node it points to. */
    public class Ref {
        public DCtxt getRef(String path) {
            return DCtxt.this.get(valueOf(path));
        }
    }
}
