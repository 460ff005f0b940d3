package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil looks up; each module mapper adds the mappers it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bratanor.cityconlogin.DataBinderMapperImpl());
  }
}
