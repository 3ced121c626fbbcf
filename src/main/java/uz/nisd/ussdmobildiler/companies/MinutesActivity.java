/*
 * Lists the minute table's rows for the given operator; with a typeId, RowsActivity groups them by
 * category.
 */
package uz.nisd.ussdmobildiler.companies;

import java.util.List;

import uz.nisd.ussdmobildiler.model.Row;

public class MinutesActivity extends RowsActivity {

    @Override
    protected List<? extends Row> rows(int companyId) {
        // Answers from the minute table.
        return repository.minute(companyId);
    }
}
