/*
 * RecyclerView adapter with one page per section; the view type equals the position, so every page
 * gets its own layout and holder. Each page is wired once in onCreateViewHolder by a setUp method
 * that pairs a frequent-items adaptor with a cards adaptor through setLists. A toggle adds or
 * removes three things together: a card in the page's JSONArray, an entry in DataStoreSingleton
 * and a code in the page's rv3 list. pick and unpick then call refresh, which redraws every
 * registered adaptor and sends the four stored arrays to the listener. The drug page also keeps
 * tickedDrugCode between a tick and Add.
 */
package com.example.aiims_rx_creation.adaptor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.DiagnosisLayoutBinding;
import com.example.aiims_rx_creation.databinding.DrugAdviceLayoutBinding;
import com.example.aiims_rx_creation.databinding.FollowUpLayoutBinding;
import com.example.aiims_rx_creation.databinding.ItemLayoutBinding;
import com.example.aiims_rx_creation.model.ChiefComplaint;
import com.example.aiims_rx_creation.model.Diagnosis;
import com.example.aiims_rx_creation.model.Dose;
import com.example.aiims_rx_creation.model.DoseFrequency;
import com.example.aiims_rx_creation.model.Drug;
import com.example.aiims_rx_creation.model.DrugNameId;
import com.example.aiims_rx_creation.model.Lab;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pages of the prescription, one per entry of the sections list, in this order: chief
 * complaint, diagnosis, investigations, drugs/advice, follow-up. Each page lists the doctor's
 * frequent items (tick to pick) above the picked items as removable cards, and a form to add an
 * item by name. Picked items go into DataStoreSingleton, which is what the save posts, and after
 * every change the four lists are passed to the listener.
 *
 * Saved element shapes: complaint {cf_Code, cf_Name}; diagnosis {cf_Code, cf_Name, diagnosisType,
 * side, remarks}; investigation {testcode, testname, side, remarks}; drug {cf_Code, cf_Name,
 * doseId, doseName, frequencyId, frequencyName, startDate, days, quantity, morning, afternoon,
 * evening, night, remarks}. The keys matched by the DataStoreSingleton removals are kept there.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.PageViewHolder> {

    /**
     * Receives the complaint, diagnosis, investigation and drug arrays after every pick or unpick;
     * follow-up data is not passed.
     */
    public interface OnComplaintsDataPassListener {
        void onComplaintsDataPass(JSONArray complaintsJSONArray, JSONArray diagnosisJSONArray, JSONArray investigationJSONArray, JSONArray drugJSONArray);
    }

    /**
     * Index 0 is the default shown in the dropdown.
     */
    private static final String[] DIAGNOSIS_TYPES = {"Provisional", "Final"};
    private static final String[] SOS_OPTIONS = {"SOS", "Planned"};
    /**
     * Choosing index 1, "Yes", stores endTreatment "1"; anything else stores "0".
     */
    private static final String[] END_TREATMENT_OPTIONS = {"No", "Yes"};

    private final Context context;
    private final List<String> sections;
    private final List<ChiefComplaint> chiefComplaintList;
    private final List<Diagnosis> diagnosisList;
    private final List<Lab> labList;
    private final List<Drug> drugList;
    private final List<String> testNameList;
    private final List<Dose> doseList;
    private final List<DoseFrequency> frequencyList;
    /**
     * Entries carry "testname" and "testcode"; a typed investigation is accepted only if its name
     * matches one of these.
     */
    private final List<JSONObject> testList;
    private final List<DrugNameId> drugNameIdList;
    private final OnComplaintsDataPassListener listener;
    /**
     * Picked items are written here, not kept only in this adapter; the save reads them from this
     * singleton.
     */
    private final DataStoreSingleton dataStore = DataStoreSingleton.getInstance();

    // Cards shown on each page, in the keys the card adapters read.
    private final JSONArray complaintCards = new JSONArray();
    private final JSONArray diagnosisCards = new JSONArray();
    private final JSONArray investigationCards = new JSONArray();
    private final JSONArray drugCards = new JSONArray();
    // Codes of the picked items, read by the inner adaptors to tick their rows.
    private final List<String> rv3Items1 = new ArrayList<>();
    private final List<String> rv3Items2 = new ArrayList<>();
    private final List<String> rv3ItemsInvestigation = new ArrayList<>();
    private final List<String> rv3Items4 = new ArrayList<>();

    /**
     * Every page registers its two adaptors here through setLists, so refresh redraws all pages,
     * not only the one that changed.
     */
    private final List<RecyclerView.Adapter<?>> innerAdapters = new ArrayList<>();
    private final List<RecyclerView.Adapter<?>> cardAdapters = new ArrayList<>();
    // Drug code chosen by a tick on the frequent list, kept while its name stays in the form.
    private String tickedDrugCode;

    public MyAdapter(Context context, List<String> sections, List<ChiefComplaint> chiefComplaintList, List<Diagnosis> diagnosisList,
                     List<Lab> labList, List<Drug> drugList, List<String> testNameList, List<Dose> doseList,
                     ManagingSharedData managingSharedData, List<DoseFrequency> frequencyList, List<JSONObject> testList,
                     List<DrugNameId> drugNameIdList, OnComplaintsDataPassListener listener) {
        this.context = context;
        this.sections = sections;
        this.chiefComplaintList = chiefComplaintList;
        this.diagnosisList = diagnosisList;
        this.labList = labList;
        this.drugList = drugList;
        this.testNameList = testNameList;
        this.doseList = doseList;
        this.frequencyList = frequencyList;
        this.testList = testList;
        this.drugNameIdList = drugNameIdList;
        this.listener = listener;
        // The caller hands an empty name list; the names come from the full test list.
        if (testNameList.isEmpty()) {
            for (JSONObject test : testList) {
                testNameList.add(test.optString("testname"));
            }
        }
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 to 3 each get their own layout in onCreateViewHolder; position 4 and any
        // later one get the follow-up page.
        return position;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Each page is built once, when its holder is made; the picked items live in this adapter,
     * so a page made again shows the same cards.
     */
    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View page;
        switch (viewType) {
            case 0:
                // The complaint page is found by view ids, unlike the others, which use generated
                // bindings.
                page = inflater.inflate(R.layout.chief_complaint_layout, parent, false);
                setUpComplaints(page);
                break;
            case 1:
                DiagnosisLayoutBinding diagnosis = DiagnosisLayoutBinding.inflate(inflater, parent, false);
                setUpDiagnosis(diagnosis);
                page = diagnosis.getRoot();
                break;
            case 2:
                ItemLayoutBinding investigation = ItemLayoutBinding.inflate(inflater, parent, false);
                setUpInvestigations(investigation);
                page = investigation.getRoot();
                break;
            case 3:
                DrugAdviceLayoutBinding drugs = DrugAdviceLayoutBinding.inflate(inflater, parent, false);
                setUpDrugs(drugs);
                page = drugs.getRoot();
                break;
            default:
                FollowUpLayoutBinding followUp = FollowUpLayoutBinding.inflate(inflater, parent, false);
                setUpFollowUp(followUp);
                page = followUp.getRoot();
                break;
        }
        return new PageViewHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // Nothing to bind: every page is filled in onCreateViewHolder.
    }

    private void setUpComplaints(View page) {
        RecyclerView innerRv = page.findViewById(R.id.chiefInnerRv);
        RecyclerView rv3 = page.findViewById(R.id.rv3);
        AutoCompleteTextView etComplaints = page.findViewById(R.id.et_complaints);
        List<String> names = new ArrayList<>();
        for (ChiefComplaint complaint : chiefComplaintList) {
            names.add(complaint.getName());
        }
        etComplaints.setAdapter(dropdown(names));
        ChiefInnerAdaptor inner = new ChiefInnerAdaptor(context, chiefComplaintList, rv3Items1,
                (text, chiefCode, itemView, tickImageButton, innerRvLayout) -> toggleComplaint(chiefCode, text));
        ChiefCardViewAdapter cards = new ChiefCardViewAdapter(context, complaintCards, cfCode -> unpick(rv3Items1, cfCode));
        setLists(innerRv, inner, rv3, cards);
        page.findViewById(R.id.addButton).setOnClickListener(v -> {
            String name = etComplaints.getText().toString().trim();
            if (name.isEmpty()) return;
            // A typed name not in the list keeps the name as its code, so "Headache" with no match
            // is stored with code "Headache"; if several names match ignoring case, the last one's
            // code wins.
            String code = name;
            for (ChiefComplaint complaint : chiefComplaintList) {
                if (complaint.getName().equalsIgnoreCase(name)) code = complaint.getCode();
            }
            // Skipped when already picked, because toggleComplaint would remove it instead of
            // adding it again.
            if (!rv3Items1.contains(code)) toggleComplaint(code, name);
            etComplaints.setText("");
        });
    }

    private void toggleComplaint(String code, String name) {
        if (rv3Items1.contains(code)) {
            // Card, store entry and rv3 code are removed together so the three stay in step.
            removeCard(complaintCards, "cf_Code", code);
            dataStore.removeFromComplaints(code);
            unpick(rv3Items1, code);
            return;
        }
        try {
            complaintCards.put(new JSONObject().put("cf_Name", name).put("cf_Code", code));
            dataStore.addToComplaints(new JSONObject().put("cf_Code", code).put("cf_Name", name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pick runs after the store changes, so the listener sees the new entry.
        pick(rv3Items1, code);
    }

    private void setUpDiagnosis(DiagnosisLayoutBinding b) {
        List<String> names = new ArrayList<>();
        for (Diagnosis diagnosis : diagnosisList) {
            names.add(diagnosis.getName());
        }
        b.etComplaints.setAdapter(dropdown(names));
        b.ProvisionalSpinner.setAdapter(dropdown(Arrays.asList(DIAGNOSIS_TYPES)));
        // Passing false sets the text without filtering the dropdown list.
        b.ProvisionalSpinner.setText(DIAGNOSIS_TYPES[0], false);
        setSideOptions(b.sideSpinner);
        DiagonosisinnerAdaptor inner = new DiagonosisinnerAdaptor(context, diagnosisList, rv3Items2,
                (name, diagnosisCode, itemView, tickImageView, innerRvLayout) -> toggleDiagnosis(b, diagnosisCode, name));
        DiagonosisCardViewAdapter cards = new DiagonosisCardViewAdapter(context, diagnosisCards, code -> unpick(rv3Items2, code));
        setLists(b.innerRv, inner, b.rv3, cards);
        b.addButton.setOnClickListener(v -> {
            String name = b.etComplaints.getText().toString().trim();
            if (name.isEmpty()) return;
            String code = name;
            for (Diagnosis diagnosis : diagnosisList) {
                if (diagnosis.getName().equalsIgnoreCase(name)) code = diagnosis.getCode();
            }
            if (!rv3Items2.contains(code)) toggleDiagnosis(b, code, name);
            b.etComplaints.setText("");
        });
        // Clears name and remarks only; type and side keep their last values.
        b.clearButton.setOnClickListener(v -> {
            b.etComplaints.setText("");
            b.remarks.setText("");
        });
    }

    private void toggleDiagnosis(DiagnosisLayoutBinding b, String code, String name) {
        if (rv3Items2.contains(code)) {
            // Cards use the key diagnosisCode, while the stored entry uses cf_Code for the same
            // code.
            removeCard(diagnosisCards, "diagnosisCode", code);
            dataStore.removeFromDiagnosis(code);
            unpick(rv3Items2, code);
            return;
        }
        try {
            diagnosisCards.put(new JSONObject().put("diagnosisName", name).put("diagnosisCode", code));
            // The form is not reset after a pick, so the next diagnosis added gets the same type,
            // side and remarks unless they are changed.
            dataStore.addToDiagnosis(new JSONObject().put("cf_Code", code).put("cf_Name", name)
                    .put("diagnosisType", b.ProvisionalSpinner.getText().toString())
                    .put("side", b.sideSpinner.getText().toString())
                    .put("remarks", b.remarks.getText().toString().trim()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pick(rv3Items2, code);
    }

    private void setUpInvestigations(ItemLayoutBinding b) {
        b.testsName.setAdapter(dropdown(testNameList));
        setSideOptions(b.tvSide);
        InnerAdaptor inner = new InnerAdaptor(context, labList, rv3ItemsInvestigation,
                (lab, view, tickImageView, innerRvLayout) -> toggleInvestigation(b, lab.getCode(), lab.getName()));
        CardViewAdapter cards = new CardViewAdapter(context, investigationCards, investCode -> unpick(rv3ItemsInvestigation, investCode));
        setLists(b.innerRv, inner, b.rv3, cards);
        b.addButton.setOnClickListener(v -> {
            String name = b.testsName.getText().toString().trim();
            // Unlike complaints and diagnoses, a test must match a testList name ignoring case;
            // free text is rejected with the toast below.
            for (JSONObject test : testList) {
                if (test.optString("testname").equalsIgnoreCase(name)) {
                    String code = test.optString("testcode");
                    if (!rv3ItemsInvestigation.contains(code)) toggleInvestigation(b, code, test.optString("testname"));
                    b.testsName.setText("");
                    return;
                }
            }
            Toast.makeText(context, "Select a test from the list", Toast.LENGTH_SHORT).show();
        });
        b.clearButton.setOnClickListener(v -> {
            b.testsName.setText("");
            b.remarks.setText("");
        });
    }

    private void toggleInvestigation(ItemLayoutBinding b, String code, String name) {
        if (rv3ItemsInvestigation.contains(code)) {
            // Investigation cards are keyed test_code, while the stored entry uses testcode.
            removeCard(investigationCards, "test_code", code);
            dataStore.removeFromInvestigation(code);
            unpick(rv3ItemsInvestigation, code);
            return;
        }
        try {
            investigationCards.put(new JSONObject().put("test_name", name).put("test_code", code));
            dataStore.addToInvestigation(new JSONObject().put("testcode", code).put("testname", name)
                    .put("side", b.tvSide.getText().toString())
                    .put("remarks", b.remarks.getText().toString().trim()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pick(rv3ItemsInvestigation, code);
    }

    private void setUpDrugs(DrugAdviceLayoutBinding b) {
        // The full drug list where it was loaded (statewide), else the frequent drugs.
        List<String> names = new ArrayList<>();
        for (DrugNameId drug : drugNameIdList) {
            names.add(drug.getDrugname());
        }
        if (names.isEmpty()) {
            for (Drug drug : drugList) {
                names.add(drug.getName());
            }
        }
        b.etComplaints.setAdapter(dropdown(names));
        List<String> doses = new ArrayList<>();
        for (Dose dose : doseList) {
            doses.add(dose.getDoseName());
        }
        b.DosageSpinner.setAdapter(dropdown(doses));
        List<String> frequencies = new ArrayList<>();
        for (DoseFrequency frequency : frequencyList) {
            frequencies.add(frequency.getFreqName());
        }
        b.FrequencySpinner.setAdapter(dropdown(frequencies));
        // No callback: the start date is read only when Add is pressed.
        pickDate(b.EtStartDate, null);
        // A tick on a picked drug removes it; on another drug it puts the drug in the form, where
        // its dose and frequency are filled in before Add.
        DrugInnerAdaptor inner = new DrugInnerAdaptor(context, drugList, rv3Items4, drugNameIdList, (name, code, view, tick, innerRvLayout) -> {
            if (rv3Items4.contains(code)) {
                removeCard(drugCards, "drugId", code);
                dataStore.removeFromDrugs(code);
                unpick(rv3Items4, code);
            } else {
                // Passing false fills the field without opening the filtered dropdown.
                b.etComplaints.setText(name, false);
                // Remembered so that findDrugCode returns this exact code while the name in the
                // form is unchanged.
                tickedDrugCode = code;
            }
        });
        // This card adaptor also gets rv3Items4, the drug page's picked codes.
        DrugCardViewAdapter cards = new DrugCardViewAdapter(context, drugCards, rv3Items4, itemCode -> unpick(rv3Items4, itemCode));
        setLists(b.innerRv, inner, b.rv3, cards);
        b.addButton.setOnClickListener(v -> addDrug(b));
        b.clearButton.setOnClickListener(v -> clearDrugForm(b));
    }

    private void addDrug(DrugAdviceLayoutBinding b) {
        String name = b.etComplaints.getText().toString().trim();
        // Null when the name matches neither drug list.
        String code = findDrugCode(name);
        if (code == null) {
            Toast.makeText(context, "Select a drug from the list", Toast.LENGTH_SHORT).show();
            return;
        }
        // An already picked drug is not added twice; the form is only cleared.
        if (rv3Items4.contains(code)) {
            clearDrugForm(b);
            return;
        }
        Dose dose = null;
        for (Dose d : doseList) {
            // The dose whose name equals the field text exactly wins; typed text not in the list
            // leaves dose null, stored as empty id and name.
            if (d.getDoseName().equals(b.DosageSpinner.getText().toString())) dose = d;
        }
        DoseFrequency frequency = null;
        for (DoseFrequency f : frequencyList) {
            // Same rule as the dose: an unmatched frequency is stored as empty strings.
            if (f.getFreqName().equals(b.FrequencySpinner.getText().toString())) frequency = f;
        }
        try {
            drugCards.put(new JSONObject().put("drugName", name).put("drugId", code));
            dataStore.addToDrug(new JSONObject().put("cf_Code", code).put("cf_Name", name)
                    .put("doseId", dose == null ? "" : dose.getDoseId())
                    .put("doseName", dose == null ? "" : dose.getDoseName())
                    .put("frequencyId", frequency == null ? "" : frequency.getFreqId())
                    .put("frequencyName", frequency == null ? "" : frequency.getFreqName())
                    .put("startDate", text(b.EtStartDate))
                    .put("days", text(b.editTextDays))
                    .put("quantity", text(b.editTextQuantity))
                    .put("morning", text(b.etMorning))
                    .put("afternoon", text(b.etAfternoon))
                    .put("evening", text(b.etEvening))
                    .put("night", text(b.etNight))
                    .put("remarks", text(b.remarks)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The drug is marked picked and the form, including tickedDrugCode, is reset for the next
        // entry.
        pick(rv3Items4, code);
        clearDrugForm(b);
    }

    /**
     * Lookup order: the ticked code, if a frequent drug with that code has the typed name ignoring
     * case; then the full list; then the frequent list. If code "D1" was ticked and the name left
     * as is, "D1" is returned even when the full list holds the same name under another id; after
     * the name is edited the tick no longer applies.
     */
    private String findDrugCode(String name) {
        if (tickedDrugCode != null) {
            for (Drug drug : drugList) {
                if (drug.getCode().equals(tickedDrugCode) && drug.getName().equalsIgnoreCase(name)) return tickedDrugCode;
            }
        }
        for (DrugNameId drug : drugNameIdList) {
            if (drug.getDrugname().equalsIgnoreCase(name)) return drug.getDrugid();
        }
        for (Drug drug : drugList) {
            if (drug.getName().equalsIgnoreCase(name)) return drug.getCode();
        }
        return null;
    }

    private void clearDrugForm(DrugAdviceLayoutBinding b) {
        // Reset so that a later typed name is not tied to an old tick.
        tickedDrugCode = null;
        for (EditText field : new EditText[]{b.etComplaints, b.DosageSpinner, b.FrequencySpinner, b.EtStartDate, b.editTextDays,
                b.editTextQuantity, b.etMorning, b.etAfternoon, b.etEvening, b.etNight, b.remarks}) {
            field.setText("");
        }
    }

    /**
     * Every change on this page replaces the single follow-up entry in DataStoreSingleton.
     * endTreatment is "1" for Yes and "0" for No.
     */
    private void setUpFollowUp(FollowUpLayoutBinding b) {
        b.spinnerSOS.setAdapter(dropdown(Arrays.asList(SOS_OPTIONS)));
        b.spinnerSOS.setText(SOS_OPTIONS[0], false);
        b.spinnerEndTreatment.setAdapter(dropdown(Arrays.asList(END_TREATMENT_OPTIONS)));
        b.spinnerEndTreatment.setText(END_TREATMENT_OPTIONS[0], false);
        // Reads all five fields on each run, so every change stores the whole current state of the
        // page.
        Runnable save = () -> dataStore.addToFollowUp(b.spinnerSOS.getText().toString(), text(b.etScheduledDate), text(b.etDays),
                END_TREATMENT_OPTIONS[1].equals(b.spinnerEndTreatment.getText().toString()) ? "1" : "0", text(b.etRemarks));
        b.spinnerSOS.setOnItemClickListener((parent, view, position, id) -> save.run());
        b.spinnerEndTreatment.setOnItemClickListener((parent, view, position, id) -> save.run());
        pickDate(b.etScheduledDate, save);
        for (EditText field : new EditText[]{b.etDays, b.etRemarks}) {
            // afterTextChanged fires on each edit, including the setText("") calls made by the
            // clear button.
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    save.run();
                }
            });
        }
        b.clearButton.setOnClickListener(v -> {
            b.spinnerSOS.setText(SOS_OPTIONS[0], false);
            b.spinnerEndTreatment.setText(END_TREATMENT_OPTIONS[0], false);
            b.etScheduledDate.setText("");
            b.etDays.setText("");
            b.etRemarks.setText("");
            // Must come last: clearing the fields above triggers save with blank values, and this
            // call then drops that entry.
            dataStore.clearFollowUp();
        });
    }

    /** Opens a date picker on tap and writes the date as dd-MMM-yyyy, then runs onPicked. */
    private void pickDate(EditText field, Runnable onPicked) {
        // Not focusable, so a tap opens the picker instead of the keyboard; the picker always
        // starts at today, not at the date already in the field.
        field.setFocusable(false);
        field.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(context, (view, year, month, day) -> {
                // Both the picker and Calendar count months from zero, so the month passes through
                // unchanged.
                calendar.set(year, month, day);
                // Locale.US keeps the month abbreviation in English whatever the device language.
                field.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(calendar.getTime()));
                if (onPicked != null) onPicked.run();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    private void setSideOptions(AutoCompleteTextView field) {
        // Side choices come from the side_options array resource, shared by the diagnosis and
        // investigation pages.
        field.setAdapter(ArrayAdapter.createFromResource(context, R.array.side_options, android.R.layout.simple_dropdown_item_1line));
    }

    private ArrayAdapter<String> dropdown(List<String> items) {
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, items);
    }

    private void setLists(RecyclerView innerRv, RecyclerView.Adapter<?> inner, RecyclerView rv3, RecyclerView.Adapter<?> cards) {
        innerRv.setLayoutManager(new LinearLayoutManager(context));
        innerRv.setAdapter(inner);
        // Picked cards scroll sideways below the vertical list of frequent items.
        rv3.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv3.setAdapter(cards);
        innerAdapters.add(inner);
        cardAdapters.add(cards);
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /**
     * Removes only the first card whose value under codeKey equals code; with no match the array
     * is left as is.
     */
    private static void removeCard(JSONArray cards, String codeKey, String code) {
        for (int i = 0; i < cards.length(); i++) {
            if (code.equals(cards.optJSONObject(i).optString(codeKey))) {
                cards.remove(i);
                return;
            }
        }
    }

    private void pick(List<String> picked, String code) {
        picked.add(code);
        refresh();
    }

    /** Called after a card or a tick removed an item: the code is no longer picked. */
    private void unpick(List<String> picked, String code) {
        // Removes the first occurrence only; code is a String, so the object overload of remove is
        // used.
        picked.remove(code);
        refresh();
    }

    private void refresh() {
        // Full redraws, because the inner adaptors read the rv3 lists to show ticks, and any
        // page's lists may have changed.
        for (RecyclerView.Adapter<?> adapter : innerAdapters) {
            adapter.notifyDataSetChanged();
        }
        for (RecyclerView.Adapter<?> adapter : cardAdapters) {
            adapter.notifyDataSetChanged();
        }
        listener.onComplaintsDataPass(dataStore.getComplaintsJSONArray(), dataStore.getDiagnosisJSONArray(),
                dataStore.getInvestigationJSONArray(), dataStore.getDrugJSONArray());
    }
}
