package cn.brimetec.app.activity.toolFactory;

/**
 * Holds Recomment, the goods entry that the section list screens parse from "goods".
 */
public class ToolFactoryIndexBean {
    /**
     * A goods of a section list. The screens parse it but read nothing from it.
     */
    public static class Recomment {
    }
}
