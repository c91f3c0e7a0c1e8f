// Stand-in for the B4X class DateUtils: only the module field's type is used.
package b4a.example;

/**
 * This class is empty in this stub, unlike B4X DateUtils, which has date and period functions.
 */
public class dateutils {
}
