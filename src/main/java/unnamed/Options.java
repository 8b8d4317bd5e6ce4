package unnamed;

/**
 * Options of a block transform; the transforms accept it and read nothing from it.
 */
public class Options {
}
