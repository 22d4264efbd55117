package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use; the data-binding compiler would generate it.
 * It hands layouts to the app's own mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.LayoutDataBinderMapper());
  }
}
