/*
 * Validates a batch of imported material-cleaning rows, saves them, and offers lookups that return
 * the largest-id match or null. importMaterialClean loads six enabled dictionary themes into one
 * map that every later step shares. It then runs checkMaterialClean, which checks blank fields,
 * then dictionary presence, then name lookups. Next, materialCleanImport builds entities through
 * buildModel and checks both material codes against material master data, and only after that does
 * saveAll run. Each check collects every failure through vavr Either.sequence, and the check
 * helpers return null on success, so callers test for null before isLeft.
 */
package com.sw.mes.base.factory.material.service.impl;

import com.sw.mes.base.factory.material.dao.MaterialCleanModelDao;
import com.sw.mes.base.factory.material.dto.MaterialCleanImport;
import com.sw.mes.base.factory.material.entity.MaterialCleanModel;
import com.sw.mes.base.factory.material.entity.MaterialModel;
import com.sw.mes.base.factory.material.service.MaterialCleanModelService;
import com.sw.mes.base.factory.material.service.MaterialModelService;
import com.sw.mes.base.system.entity.DictionaryItem;
import com.sw.mes.base.system.service.DictionaryItemService;
import com.sw.mes.core.base.BaseServiceImpl;
import com.sw.mes.core.context.BaseContextHandler;
import com.sw.mes.core.utils.StringUtils;

import io.vavr.collection.Seq;
import io.vavr.control.Either;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaterialCleanModelServiceImpl extends BaseServiceImpl<MaterialCleanModel> implements MaterialCleanModelService {
	/**
	 * Typed reference kept beside the base class copy so the derived finder queries below can be
	 * called.
	 */
	MaterialCleanModelDao dao;

	/**
	 * Setter injection hands the same DAO to BaseServiceImpl for the inherited generic operations
	 * and stores it here for the custom queries.
	 */
	@Autowired
	public void setDao(MaterialCleanModelDao dao) {
		super.setBaseDao(dao);
		this.dao = dao;
	}

	static Set<String> set1 = new HashSet<>(Arrays.asList("掺镓","掺磷","铸锭提纯"));

	static Set<String> set2 = new HashSet<>(Arrays.asList("掺镓","掺磷"));

	public static Map<String, Set<String>> dopedMap = new HashMap<>();

	static {
		dopedMap.put("循环料/回收料", set1);
		dopedMap.put("原生多晶", set2);
		dopedMap.put("返工料", set1);
		dopedMap.put("落地料", set1);
	}

	@Autowired
	DictionaryItemService dictionaryItemService;
	@Autowired
	MaterialModelService materialModelService;


	@Override
	public MaterialCleanModel findByCode(String code) {
		// The DAO orders by id descending, so element 0 is the row with the largest id; null is
		// returned for both a null and an empty result.
		List<MaterialCleanModel> list = dao.findByCodeOrderByIdDesc(code);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public List<MaterialCleanModel> findByName(String name) {
		// Returns the whole list, but null instead of an empty list when nothing matches, so
		// callers must null-check.
		List<MaterialCleanModel> list = dao.findByNameOrderByIdDesc(name);
		if (list != null && list.size() > 0) {
			return list;
		}
		return null;
	}

	@Override
	public List<MaterialCleanModel> findByNameAccurate(String name) {
		// Same null-for-empty rule as findByName, using the DAO's exact-name query.
		List<MaterialCleanModel> list = dao.findByNameAccurate(name);
		if (list != null && list.size() > 0) {
			return list;
		}
		return null;
	}

	@Override
	public MaterialCleanModel findByFinishedCode(String code) {
		// Picks the largest-id row among those sharing this finished code, or null when there is
		// none.
		List<MaterialCleanModel> list = dao.findByFinishedCodeOrderByIdDesc(code);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public MaterialCleanModel findBySiliconCodeAndFactoryCode(String siliconCode, String factoryCode) {
		// Returns the first element in whatever order the DAO query yields, or null when none
		// match.
		List<MaterialCleanModel> list = dao.findBySiliconCodeAndFactoryCode(siliconCode, factoryCode);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public void importMaterialClean(List<MaterialCleanImport> materialCleans) {
		/** key: DictionaryItem 的theme  value: 数据字典列表*/
		Map<String, List<DictionaryItem>> dictionaryMap = new HashMap<>();
		// Only enabled items of each theme are loaded; each key put into the map must match the
		// key that checkIllegal and buildModel read, or their get calls return null.
		List<DictionaryItem> siliconTypeItem = dictionaryItemService.findByThemeValueAndEnable("siliconTypeCode", true);
		dictionaryMap.put("siliconTypeCode", siliconTypeItem);
		List<DictionaryItem> factoryItem = dictionaryItemService.findByThemeValueAndEnable("factoryCode", true);
		dictionaryMap.put("factoryCode", factoryItem);
		List<DictionaryItem> recycleDopedTypeItem = dictionaryItemService.findByThemeValueAndEnable("recycleDopedTypeCode", true);
		dictionaryMap.put("recycleDopedTypeCode", recycleDopedTypeItem);
		List<DictionaryItem> levelItem = dictionaryItemService.findByThemeValueAndEnable("levelCode", true);
		dictionaryMap.put("levelCode", levelItem);
		List<DictionaryItem> siliconItem = dictionaryItemService.findByThemeValueAndEnable("siliconCode", true);
		dictionaryMap.put("siliconCode", siliconItem);
		List<DictionaryItem> resistanceRangeItem = dictionaryItemService.findByThemeValueAndEnable("resistanceRangeCode", true);
		dictionaryMap.put("resistanceRangeCode", resistanceRangeItem);

		// Null means every check passed; a Left carries the collected errors of all rows at once.
		Either<List<Throwable>, List<MaterialCleanImport>> either = checkMaterialClean(materialCleans, dictionaryMap);
		if (either != null) {
			if (either.isLeft()) {
				List<String> error = either.getLeft()
						.stream()
						.map(Throwable::getMessage)
						.collect(Collectors.toList());
				// Messages are joined with "</br>" so each shows on its own line when rendered as
				// HTML; the throw happens before anything is saved.
				throw new RuntimeException(StringUtils.join(error, "</br>"));
			}
		}

		// 将数据添加至数据库
		Either<List<Throwable>, List<MaterialCleanModel>> cleanImportEither = materialCleanImport(materialCleans, dictionaryMap);
		// 判断是否需要添加数据回滚
		if (cleanImportEither.isLeft()) {
			List<String> error = cleanImportEither.getLeft()
					.stream()
					.map(Throwable::getMessage)
					.collect(Collectors.toList());
			throw new RuntimeException(StringUtils.join(error, "</br>"));
		} else {
			// Reached only when every row passed every check, so either the whole batch is saved
			// or none of it is.
			dao.saveAll(cleanImportEither.get());
		}
	}

	/**
	 * 将数据转为实体
	 *
	 * @param materialCleans
	 * @return
	 */
	private Either<List<Throwable>, List<MaterialCleanModel>> materialCleanImport(List<MaterialCleanImport> materialCleans, Map<String, List<DictionaryItem>> dictionaryMap) {
		// Rows have already passed checkIllegal, so each dictionary lookup in buildModel finds a
		// value.
		List<MaterialCleanModel> materialCleanModels = buildModel(materialCleans, dictionaryMap);

		List<Either<Throwable, MaterialCleanModel>> eitherList = new ArrayList<>();
		for (MaterialCleanModel materialCleanModel : materialCleanModels) {
			boolean isR = true;
			// The material code must exist in material master data among records not marked
			// deleted.
			List<MaterialModel> model = materialModelService.findByCodeAndDeleted(materialCleanModel.getCode(), false);
			if (model.size() <= 0) {
				eitherList.add(Either.left(new RuntimeException("物料编码" + materialCleanModel.getCode() + "在物料主数据中不存在该模型")));
				isR = false;
			}
			// The finished code is checked separately, so one row can add two errors; for example,
			// a row with both codes missing gives two Left entries.
			List<MaterialModel> model2 = materialModelService.findByCodeAndDeleted(materialCleanModel.getFinishedCode(), false);
			if (model2.size() <= 0) {
				eitherList.add(Either.left(new RuntimeException("成品编码" + materialCleanModel.getFinishedCode() + "在物料主数据中不存在该模型")));
				isR = false;
			}
			// A model becomes a Right only when both lookups succeeded, so no model with an
			// unknown code reaches the result list.
			if (isR) {
				eitherList.add(Either.right(materialCleanModel));
			}
		}

		// sequence yields a Left holding every collected error if any entry is Left, and otherwise
		// a Right holding all models in input order.
		Either<Seq<Throwable>, Seq<MaterialCleanModel>> sequence = Either.sequence(eitherList);
		if (sequence.isLeft()) {
			return Either.left(sequence.getLeft().asJava());
		}
		return Either.right(sequence.get().asJava());
	}

	private List<MaterialCleanModel> buildModel(List<MaterialCleanImport> materialCleans, Map<String, List<DictionaryItem>> dictionaryMap) {
		// Each theme becomes a name-to-value map; when two items share a name, the merge function
		// keeps the first one encountered.
		Map<String, String> siliconTypeMap = dictionaryMap.get("siliconTypeCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> factoryMap = dictionaryMap.get("factoryCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> recycleDopedTypeMap = dictionaryMap.get("recycleDopedTypeCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> levelMap = dictionaryMap.get("levelCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> siliconMap = dictionaryMap.get("siliconCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> resistanceRangeMap = dictionaryMap.get("resistanceRangeCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));

		List<MaterialCleanModel> list = new ArrayList<>();
		// Rows are converted in input order, one entity per import row.
		for (MaterialCleanImport materialCleanImport : materialCleans) {
			MaterialCleanModel materialCleanModel = new MaterialCleanModel();
			materialCleanModel.setCode(materialCleanImport.getCode());
			materialCleanModel.setName(materialCleanImport.getName());
			materialCleanModel.setFinishedCode(materialCleanImport.getFinishedCode());
			materialCleanModel.setSiliconType(materialCleanImport.getSiliconType());
			// The display name from the import is stored as given, and the matching dictionary
			// value is stored as its code.
			materialCleanModel.setSiliconTypeCode(siliconTypeMap.get(materialCleanImport.getSiliconType()));
			materialCleanModel.setFactory(materialCleanImport.getFactory());
			materialCleanModel.setFactoryCode(factoryMap.get(materialCleanImport.getFactory()));
			materialCleanModel.setDopedType(materialCleanImport.getDopedType());
			materialCleanModel.setDopedTypeCode(recycleDopedTypeMap.get(materialCleanImport.getDopedType()));
			materialCleanModel.setLevel(materialCleanImport.getLevel());
			materialCleanModel.setSiliconCode(materialCleanImport.getSiliconCode());
			materialCleanModel.setResistanceRange(materialCleanImport.getResistanceRange());
			materialCleanModel.setResistanceRangeCode(resistanceRangeMap.get(materialCleanImport.getResistanceRange()));
			// Each row gets its own timestamp taken while it is built, and the creator is the
			// username that BaseContextHandler holds for the current context.
			materialCleanModel.setCreateTime(new Date());
			materialCleanModel.setCreateUser(BaseContextHandler.getUsername());

			list.add(materialCleanModel);
		}
		return list;
	}

	/**
	 * 校验物料清洗属性
	 *
	 * @param materialCleans
	 * @return
	 */
	private Either<List<Throwable>, List<MaterialCleanImport>> checkMaterialClean(List<MaterialCleanImport> materialCleans, Map<String, List<DictionaryItem>> dictionaryMap) {
		// Order matters: checkIllegal calls stream() on each dictionary list, so
		// checkDataDictionary must first reject null lists; blank fields are reported before the
		// lookup check, which would otherwise report the same cells as unknown names.
		Either<List<Throwable>, List<MaterialCleanImport>> nullEither = checkNull(materialCleans);
		if (nullEither != null) {
			if (nullEither.isLeft()) {
				return nullEither;
			}
		}

		Either<List<Throwable>, List<MaterialCleanImport>> dictionaryEither = checkDataDictionary(dictionaryMap);
		if (dictionaryEither != null) {
			if (dictionaryEither.isLeft()) {
				return dictionaryEither;
			}
		}

		Either<List<Throwable>, List<MaterialCleanImport>> IllegalEither = checkIllegal(materialCleans, dictionaryMap);
		if (IllegalEither != null) {
			if (IllegalEither.isLeft()) {
				return IllegalEither;
			}
		}
		// Null, not a Right, signals that all three checks passed, and importMaterialClean relies
		// on this.
		return null;
	}

	/**
	 * 判断数据字典是否存在
	 *
	 * @param dictionaryMap
	 * @return
	 */
	private Either<List<Throwable>, List<MaterialCleanImport>> checkDataDictionary(Map<String, List<DictionaryItem>> dictionaryMap) {
		// Only the lists themselves are tested for null; an empty theme list passes here and then
		// fails every row in checkIllegal, because its map has no names.
		List<Either<Throwable, MaterialCleanImport>> eitherList = new ArrayList<>();
		for (Map.Entry<String, List<DictionaryItem>> entry : dictionaryMap.entrySet()) {
			if (entry.getValue() == null) {
				eitherList.add(Either.left(new RuntimeException("数据字典[" + entry.getKey() + "]不存在")));
			}
		}
		// With no Left entries, sequence gives a Right of an empty Seq and the method falls
		// through to null.
		Either<Seq<Throwable>, Seq<MaterialCleanImport>> sequence = Either.sequence(eitherList);
		if (sequence.isLeft()) {
			return Either.left(sequence.getLeft().asJava());
		}
		return null;
	}

	/**
	 * 校验导入的字典在数据字典中是否存在
	 *
	 * @param materialCleans
	 * @return
	 */
	private Either<List<Throwable>, List<MaterialCleanImport>> checkIllegal(List<MaterialCleanImport> materialCleans, Map<String, List<DictionaryItem>> dictionaryMap) {
		// The same name-to-value maps as in buildModel are built here, so each imported name is
		// tested before any entity is created.
		Map<String, String> siliconTypeMap = dictionaryMap.get("siliconTypeCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> factoryMap = dictionaryMap.get("factoryCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> recycleDopedTypeMap = dictionaryMap.get("recycleDopedTypeCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> levelMap = dictionaryMap.get("levelCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> siliconMap = dictionaryMap.get("siliconCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));
		Map<String, String> resistanceRangeMap = dictionaryMap.get("resistanceRangeCode").stream()
				.collect(Collectors.toMap(DictionaryItem::getName, DictionaryItem::getValue, (s1, s2) -> s1));

		List<Either<Throwable, MaterialCleanImport>> eitherList = new ArrayList<>();
		for (MaterialCleanImport materialClean : materialCleans) {
			// isBlank covers both a name absent from the dictionary (get returns null) and a name
			// whose dictionary value is blank; for example, row 5 with an unknown silicon type
			// adds one error that names row 5 and the siliconTypeCode theme.
			if (StringUtils.isBlank(siliconTypeMap.get(materialClean.getSiliconType()))) {
				eitherList.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行硅料种类[" + materialClean.getSiliconType() + "]在数据字典[siliconTypeCode]中不存在")));
			}

			if (StringUtils.isBlank(factoryMap.get(materialClean.getFactory()))) {
				eitherList.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行厂家/来源[" + materialClean.getFactory() + "]在数据字典[factoryCode]中不存在")));
			}

			if (StringUtils.isBlank(recycleDopedTypeMap.get(materialClean.getDopedType()))) {
				eitherList.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行掺杂类型[" + materialClean.getDopedType() + "]在数据字典[recycleDopedTypeCode]中不存在")));
			}

			if (StringUtils.isBlank(levelMap.get(materialClean.getLevel()))) {
				eitherList.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行等级[" + materialClean.getLevel() + "]在数据字典[levelCode]中不存在")));
			}

			if (StringUtils.isBlank(siliconMap.get(materialClean.getSiliconCode()))) {
				eitherList.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行硅料代码[" + materialClean.getSiliconCode() + "]在数据字典[siliconCode]中不存在")));
			}

			if (StringUtils.isBlank(resistanceRangeMap.get(materialClean.getResistanceRange()))) {
				eitherList.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行电阻范围[" + materialClean.getResistanceRange() + "]在数据字典[resistanceRangeCode]中不存在")));
			}

		}
		// All six field checks run for every row, so the final message lists every bad cell in the
		// batch, not only the first.
		Either<Seq<Throwable>, Seq<MaterialCleanImport>> sequence = Either.sequence(eitherList);
		if (sequence.isLeft()) {
			return Either.left(sequence.getLeft().asJava());
		}
		// Null signals that every imported name resolved in its dictionary.
		return null;
	}

	/**
	 * 校验空
	 *
	 * @param materialCleans
	 * @return
	 */
	private Either<List<Throwable>, List<MaterialCleanImport>> checkNull(List<MaterialCleanImport> materialCleans) {
		// Errors are gathered in a HashSet, so their order in the joined message is not tied to
		// row order; vavr Either equality compares the wrapped exceptions, which are distinct
		// instances, so no message is merged away.
		Set<Either<Throwable, MaterialCleanImport>> eitherSet = new HashSet<>();
		for (MaterialCleanImport materialClean : materialCleans) {
			if (StringUtils.isBlank(materialClean.getCode())) {
				// The row index is prefixed to the text of a shared field exception; for example,
				// a blank code in row 3 gives the row-3 prefix followed by codeException's
				// message.
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + codeException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getName())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + nameException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getFinishedCode())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + finishedCodeException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getSiliconType())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + siliconTypeException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getFactory())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + factoryException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getDopedType())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + dopedTypeException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getLevel())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + levelException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getSiliconCode())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + siliconCodeException.getMessage())));
			}
			if (StringUtils.isBlank(materialClean.getResistanceRange())) {
				eitherSet.add(Either.left(new RuntimeException("第" + materialClean.getRowIndex() + "行" + resistanceRangeException.getMessage())));
			}
		}
		// Any blank field in any row makes the result a Left, and with no errors the method
		// returns null.
		Either<Seq<Throwable>, Seq<MaterialCleanImport>> sequence = Either.sequence(eitherSet);
		if (sequence.isLeft()) {
			return Either.left(sequence.getLeft().asJava());
		}
		return null;
	}

	/**
	 * These exceptions are never thrown; checkNull only reads their messages as per-field text to
	 * append after the row prefix.
	 */
	final Exception codeException = new RuntimeException("存在[物料编码]为空的一行");
	final Exception nameException = new RuntimeException("存在[物料名称]为空的一行");
	final Exception finishedCodeException = new RuntimeException("存在[成品编码]为空的一行");
	final Exception siliconTypeException = new RuntimeException("存在[硅料种类]为空的一行");
	final Exception factoryException = new RuntimeException("存在[厂家/来源]为空的一行");
	final Exception dopedTypeException = new RuntimeException("存在[掺杂类型]为空的一行");
	final Exception levelException = new RuntimeException("存在[等级]为空的一行");
	final Exception siliconCodeException = new RuntimeException("存在[硅料代码]为空的一行");
	final Exception resistanceRangeException = new RuntimeException("存在[电阻范围]为空的一行");
}
