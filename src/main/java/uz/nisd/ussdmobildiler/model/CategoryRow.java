package uz.nisd.ussdmobildiler.model;

/** A row that stands under one of its operator's categories. */
public class CategoryRow extends Row {
    /**
     * Matched to Category.id only when the screen was started with a typeId.
     */
    public int category_id;
}
