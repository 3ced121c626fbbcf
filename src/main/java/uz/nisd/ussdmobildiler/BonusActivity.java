/*
 * Lists the operator's bonus rows: RowsActivity passes in the companyId extra, and this answers
 * from the bonus table.
 */
package uz.nisd.ussdmobildiler;

import java.util.List;

import uz.nisd.ussdmobildiler.companies.RowsActivity;
import uz.nisd.ussdmobildiler.model.Row;

public class BonusActivity extends RowsActivity {

    @Override
    protected List<? extends Row> rows(int companyId) {
        return repository.bonus(companyId);
    }
}
