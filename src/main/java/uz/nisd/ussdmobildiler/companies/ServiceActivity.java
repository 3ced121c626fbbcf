package uz.nisd.ussdmobildiler.companies;

import java.util.List;

import uz.nisd.ussdmobildiler.model.Row;

/**
 * Service rows carry no category_id, so this screen must start without typeId.
 */
public class ServiceActivity extends RowsActivity {

    @Override
    protected List<? extends Row> rows(int companyId) {
        return repository.service(companyId);
    }
}
