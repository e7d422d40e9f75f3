package eb.tresos.memacc.dataextract;

/**
 * MemAccConstants keeps the MemAcc static constants.
 *
 */
public final class MemAccConstants {
  /**
   * Standard Indent.
   */
  public static final String INDENT = "    ";

  /**
   * Line feed symbol.
   */
  public static final String NL = System.getProperties().getProperty("line.separator");

  /**
   * Constant for the EB Automotive Header.
   */
  public static final String EBHEADER = "/*--------{ EB Automotive C Source File }-------- */"
      + NL + NL;

  /**
   * Hide default constructor due to avoiding instantiation of utility class.
   */
  private MemAccConstants() {

  }

}
