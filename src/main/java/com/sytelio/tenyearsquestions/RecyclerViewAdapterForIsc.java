/*
 * Shows ISC subjects as rows of logo, name and question text taken from a Subject list. Tapping a
 * row opens SubjectActivityIsc, carrying the subject name under the "subject" extra.
 */
package com.sytelio.tenyearsquestions;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerViewAdapterForIsc extends RecyclerView.Adapter<RecyclerViewAdapterForIsc.MyViewHolder> {
    /**
     * Needed to build and launch the Intent; a context that is not an Activity would require
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    ArrayList<Subject> al;

    public RecyclerViewAdapterForIsc(Context context, ArrayList<Subject> al){
        this.al = al;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_list,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ImageView logo= holder.logo;
        TextView subject = holder.subject;
        TextView question = holder.question;

        logo.setImageResource(al.get(position).getLogo());
        subject.setText(al.get(position).getSubject());
        question.setText(al.get(position).getQuestion());

        // The final position is captured at bind time, so the tapped row sends the name it was
        // bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,SubjectActivityIsc.class);
                intent.putExtra("subject",al.get(position).getSubject());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    /**
     * Caches the logo, subject and question views of subject_list so each bind skips the lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView subject;
        TextView question;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            subject = itemView.findViewById(R.id.subject);
            question = itemView.findViewById(R.id.question);
        }
    }
}
